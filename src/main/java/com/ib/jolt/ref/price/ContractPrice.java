package com.ib.jolt.ref.price;

import java.io.Serializable;

import com.ib.jolt.ref.contract.ContractID;

/**
 * The market prices of a contract at one time: bid, ask and last, NaN where there is none. The
 * preferred price is the one that calculations take, picked by the prefer price method.
 */
public class ContractPrice implements CustomizedPriceIf, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Which price is preferred: the middle of bid and ask, or the last trade. Either falls back to
     * the other when its own price is missing.
     */
    public enum PreferPriceMethod {
        MID,
        LAST
    }

    /** No price is known for the contract. */
    public static final ContractPrice NO_PRICE = new ContractPrice(ContractID.INVALID_CONID, Double.NaN, Double.NaN, Double.NaN, 0L, PreferPriceMethod.MID);

    private final ContractID conid;
    private final double bid;
    private final double ask;
    private final double last;
    private final long time;
    private final PreferPriceMethod preferPriceMethod;

    public ContractPrice(ContractID conid, double bid, double ask, double last, long time, PreferPriceMethod preferPriceMethod) {
        this.conid = conid;
        this.bid = bid;
        this.ask = ask;
        this.last = last;
        this.time = time;
        this.preferPriceMethod = preferPriceMethod;
    }

    /**
     * A price is valid when it is a number; NaN, the infinities and Double.MAX_VALUE, which
     * stands for no value, are not.
     */
    public static boolean isPriceValid(double price) {
        return !Double.isNaN(price) && !Double.isInfinite(price) && price != Double.MAX_VALUE;
    }

    public ContractID getConid() {
        return conid;
    }

    public double getBid() {
        return bid;
    }

    public double getAsk() {
        return ask;
    }

    public double getLast() {
        return last;
    }

    public long getTime() {
        return time;
    }

    public PreferPriceMethod getPreferPriceMethod() {
        return preferPriceMethod;
    }

    /**
     * @return the middle of bid and ask when both are valid, else NaN
     */
    public double getMid() {
        return isPriceValid(bid) && isPriceValid(ask) ? (bid + ask) / 2 : Double.NaN;
    }

    /**
     * The price of the prefer price method, or the other one when it has none; NaN when neither
     * is valid.
     */
    public double getPreferredPrice() {
        double first = preferPriceMethod == PreferPriceMethod.LAST ? last : getMid();
        if (isPriceValid(first)) {
            return first;
        }
        double second = preferPriceMethod == PreferPriceMethod.LAST ? getMid() : last;
        return isPriceValid(second) ? second : Double.NaN;
    }

    /** Same as getPreferredPrice. */
    public double getPrice() {
        return getPreferredPrice();
    }

    @Override
    public String toString() {
        return conid + " bid=" + bid + " ask=" + ask + " last=" + last;
    }
}
