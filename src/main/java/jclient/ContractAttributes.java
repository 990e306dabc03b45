package jclient;

import jfix.InstrumentType;

/**
 * The contract an order ticket asks for, as the user typed it: symbol, expiry, strike and right
 * for derivatives, the exchange, and the customer and trader the order is for.
 */
public class ContractAttributes implements ActionDescriptor {

    private String symbol;
    private String expiry;
    private float strike;
    private String right;
    private InstrumentType instrumentType;
    private String exchange;
    private String customer;
    private String trader;

    public String getSymbol() { return symbol; }
    public void setSymbol(String symbol) { this.symbol = symbol; }
    public String getExpiry() { return expiry; }
    public void setExpiry(String expiry) { this.expiry = expiry; }
    public float getStrike() { return strike; }
    public void setStrike(float strike) { this.strike = strike; }
    public String getRight() { return right; }
    public void setRight(String right) { this.right = right; }
    public InstrumentType getInstrumentType() { return instrumentType; }
    public void setInstrumentType(InstrumentType type) { instrumentType = type; }
    public String getExchange() { return exchange; }
    public void setExchange(String exchange) { this.exchange = exchange; }
    public String getCustomer() { return customer; }
    public void setCustomer(String customer) { this.customer = customer; }
    public String getTrader() { return trader; }
    public void setTrader(String trader) { this.trader = trader; }

    // ActionDescriptor: the request of the contract as the order action that places the ticket's
    // order takes it: named by the symbol, tagged by the exchange, labelled by the whole contract.

    public String getName() { return symbol; }
    public String getTag() { return exchange; }
    public String getLabel() { return toString(); }
    public InstrumentType getSettings() { return instrumentType; }
    public boolean isActive() { return true; }

    public String toString() {
        StringBuffer sb = new StringBuffer(symbol == null ? "" : symbol);
        if (expiry != null) {
            sb.append(' ').append(expiry);
        }
        if (right != null) {
            sb.append(' ').append(strike).append(' ').append(right);
        }
        if (exchange != null && exchange.length() > 0) {
            sb.append(" @").append(exchange);
        }
        return sb.toString();
    }
}
