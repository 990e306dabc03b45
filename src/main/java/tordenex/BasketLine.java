package tordenex;

import jfix.SecType;

/**
 * One line of a basket file: the security it names and the order values it gives. The field rules
 * fill it cell by cell; the order submission reads it. A conid of Integer.MAX_VALUE means the line
 * gives none, a price of Double.MAX_VALUE that it gives no price.
 */
public class BasketLine implements BasketEntry
{
    private String value;
    private SecType secType = SecType.NONE;
    private SecType requestedType = SecType.NONE;
    private boolean derivative;
    private String expiry;
    private float weight;
    private char typeCode;
    private String currency;
    private String baseCurrency;
    private double price = Double.MAX_VALUE;
    private String localSymbol;
    private String exchange;
    private String primaryExchange;
    private int conid = Integer.MAX_VALUE;

    /**
     * The text of the line's value cell, as it was read.
     */
    public String getValue()
    {
        return value;
    }

    public void setValue(String value)
    {
        this.value = value;
    }

    /** The text typed into the line's symbol cell */
    public void setValue(Object value)
    {
        setValue(value == null ? null : value.toString());
    }

    /** A basket line may always be edited */
    public boolean isEditable()
    {
        return true;
    }

    public SecType getSecType()
    {
        return secType;
    }

    public void setSecType(SecType secType)
    {
        this.secType = secType;
    }

    /**
     * The type the line asks the contract lookup for.
     */
    public SecType getRequestedType()
    {
        return requestedType;
    }

    public void setRequestedType(SecType requestedType)
    {
        this.requestedType = requestedType;
    }

    /**
     * Whether the line names a derivative, which must give an expiry and a weight.
     */
    public boolean isDerivative()
    {
        return derivative;
    }

    public void setDerivative(boolean derivative)
    {
        this.derivative = derivative;
    }

    public String getExpiry()
    {
        return expiry;
    }

    public void setExpiry(String expiry)
    {
        this.expiry = expiry;
    }

    public float getWeight()
    {
        return weight;
    }

    public void setWeight(float weight)
    {
        this.weight = weight;
    }

    public char getTypeCode()
    {
        return typeCode;
    }

    public void setTypeCode(char typeCode)
    {
        this.typeCode = typeCode;
    }

    public String getCurrency()
    {
        return currency;
    }

    public void setCurrency(String currency)
    {
        this.currency = currency;
    }

    /**
     * The currency the basket's prices are given in.
     */
    public String getBaseCurrency()
    {
        return baseCurrency;
    }

    public void setBaseCurrency(String baseCurrency)
    {
        this.baseCurrency = baseCurrency;
    }

    public double getPrice()
    {
        return price;
    }

    public void setPrice(double price)
    {
        this.price = price;
    }

    public String getLocalSymbol()
    {
        return localSymbol;
    }

    public void setLocalSymbol(String localSymbol)
    {
        this.localSymbol = localSymbol;
    }

    public String getExchange()
    {
        return exchange;
    }

    public void setExchange(String exchange)
    {
        this.exchange = exchange;
    }

    public String getPrimaryExchange()
    {
        return primaryExchange;
    }

    public void setPrimaryExchange(String primaryExchange)
    {
        this.primaryExchange = primaryExchange;
    }

    public int getConid()
    {
        return conid;
    }

    public void setConid(int conid)
    {
        this.conid = conid;
    }
}
