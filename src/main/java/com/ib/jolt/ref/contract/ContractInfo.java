/*
 * Immutable, serializable holder of a contract's reference data, keyed by its ContractID. Each
 * field is set once in the constructor and only read after that.
 */
package com.ib.jolt.ref.contract;

import java.io.Serializable;

/**
 * The reference data of a contract: its id, symbol, security type, exchange, currency and
 * multiplier.
 */
public class ContractInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private final ContractID conid;
    private final String symbol;
    private final String secType;
    private final String exchange;
    private final String currency;
    /**
     * The whole-number contract multiplier. It is kept here but left out of toString.
     */
    private final int multiplier;

    /**
     * Arguments are stored as given, without checks, so any of the references may be null.
     */
    public ContractInfo(ContractID conid, String symbol, String secType, String exchange, String currency, int multiplier) {
        this.conid = conid;
        this.symbol = symbol;
        this.secType = secType;
        this.exchange = exchange;
        this.currency = currency;
        this.multiplier = multiplier;
    }

    public ContractID getConid() {
        return conid;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getSecType() {
        return secType;
    }

    public String getExchange() {
        return exchange;
    }

    public String getCurrency() {
        return currency;
    }

    public int getMultiplier() {
        return multiplier;
    }

    @Override
    public String toString() {
        // Prints id, symbol, type@exchange and currency, for example "42 XYZ STK@EX USD". A null
        // field prints as "null".
        return conid + " " + symbol + " " + secType + "@" + exchange + " " + currency;
    }
}
