package jclient;

import jfix.ContractSpec;
import jfix.SecType;

import jutils.AdjustmentSettings;

import tordenex.BasketLine;

/**
 * The request for the contract that one line of a basket names: its symbol and type, with the
 * expiry, exchanges, currency and local symbol the line gives. Requests for the same
 * contract are equal, so the definition answered for one is found again for the next.
 */
public class ContractRequest extends ContractSpec {

    private final SecType secType;
    private final String expiry;
    private final String exchange;
    private final String primaryExchange;
    private final String currency;
    private final String localSymbol;

    public ContractRequest(BasketLine security) {
        super(AdjustmentSettings.notNull(security.getValue()).trim(), 0, security.getSecType());
        secType = security.getSecType();
        expiry = security.getExpiry();
        exchange = security.getExchange();
        primaryExchange = security.getPrimaryExchange();
        currency = security.getCurrency();
        localSymbol = security.getLocalSymbol();
    }

    public SecType getSecType() {
        return secType;
    }

    public String getExpiry() {
        return expiry;
    }

    public String getExchange() {
        return exchange;
    }

    public String getPrimaryExchange() {
        return primaryExchange;
    }

    public String getCurrency() {
        return currency;
    }

    public String getLocalSymbol() {
        return localSymbol;
    }

    /**
     * A request is complete when it names one contract by itself: a symbol, a type of its own
     * (not any cached type), the exchange, and the expiry where the type needs a date.
     */
    public boolean isComplete() {
        return AdjustmentSettings.isNotEmpty(getSymbol()) && !SecType.isInvalid(secType) && secType != SecType.CACHEABLE
            && AdjustmentSettings.isNotEmpty(exchange) && (!secType.requiresDate() || AdjustmentSettings.isNotEmpty(expiry));
    }

    /**
     * The spec's symbol and type, then 306 exchange, 6445 primary exchange, 15 currency, 200
     * expiry and 6035 local symbol, where the line gives them.
     */
    public void encode(StringBuffer buf) {
        super.encode(buf);
        appendTag(buf, 306, exchange);
        appendTag(buf, 6445, primaryExchange);
        appendTag(buf, 15, currency);
        appendTag(buf, 200, expiry);
        appendTag(buf, 6035, localSymbol);
    }

    public boolean equals(Object other) {
        if (!(other instanceof ContractRequest)) {
            return false;
        }
        ContractRequest request = (ContractRequest) other;
        return getSymbol().equals(request.getSymbol()) && secType == request.secType && same(expiry, request.expiry)
            && same(exchange, request.exchange) && same(currency, request.currency)
            && same(primaryExchange, request.primaryExchange) && same(localSymbol, request.localSymbol);
    }

    public int hashCode() {
        return getSymbol().hashCode() * 31 + AdjustmentSettings.notNull(exchange).hashCode();
    }

    private static boolean same(String one, String other) {
        return AdjustmentSettings.notNull(one).equals(AdjustmentSettings.notNull(other));
    }
}
