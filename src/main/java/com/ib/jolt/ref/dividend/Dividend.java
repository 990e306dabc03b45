/*
 * Immutable record of one dividend: the contract, the ex-date and the amount. DividendStructure
 * discounts each amount from its ex-date.
 */
package com.ib.jolt.ref.dividend;

import java.io.Serializable;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.time.Expiry;

/**
 * A dividend of a contract: the amount paid per share and its ex-date.
 */
public class Dividend implements Serializable {

    private static final long serialVersionUID = 1L;

    private final ContractID conid;
    private final Expiry exDate;
    /**
     * DividendStructure counts this amount only when its ex-date lies after today and within the
     * term, adding amount × e^(−rate × years).
     */
    private final double amount;

    public Dividend(ContractID conid, Expiry exDate, double amount) {
        this.conid = conid;
        this.exDate = exDate;
        this.amount = amount;
    }

    public ContractID getConid() {
        return conid;
    }

    public Expiry getExDate() {
        return exDate;
    }

    public double getAmount() {
        return amount;
    }

    @Override
    public String toString() {
        // For example "42 0.5 ex " followed by the ex-date's own text.
        return conid + " " + amount + " ex " + exDate;
    }
}
