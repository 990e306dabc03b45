/*
 * Holds the outcome of an asynchronous lookup of a contract's Nasdaq listing, either a contract or
 * an error text. Both factory methods go through the private constructor, setting one field and
 * leaving the other null.
 */
package feature.contract.nasdaq;

import jclient.Instrument2;

import jutils.async.AsyncResult;

/**
 * Answer to a lookup of the Nasdaq listing of a contract: the contract found, or the reason none
 * was.
 */
public class NasdaqContractResult implements AsyncResult {
    private final Instrument2 contract;
    private final String error;

    private NasdaqContractResult(Instrument2 contract, String error) {
        this.contract = contract;
        this.error = error;
    }

    public static NasdaqContractResult found(Instrument2 contract) {
        return new NasdaqContractResult(contract, null);
    }

    public static NasdaqContractResult failed(String error) {
        return new NasdaqContractResult(null, error);
    }

    /**
     * Success depends only on the contract being non-null. So found(null) reads as a failure whose
     * error is null, and failed(...) never reports success.
     */
    public boolean isSuccess() {
        return contract != null;
    }

    public Instrument2 getContract() {
        return contract;
    }

    public String getError() {
        return error;
    }

    public String toString() {
        return isSuccess() ? "NasdaqContractResult[" + contract + "]" : "NasdaqContractResult[failed: " + error + "]";
    }
}
