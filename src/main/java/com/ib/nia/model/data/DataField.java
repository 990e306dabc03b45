package com.ib.nia.model.data;

/**
 * One value of a contract's risk data, as a risk feed updates it: the name of the risk measure
 * and its new value.
 */
public class DataField
{
    private final String name;
    private final double value;

    public DataField(String name, double value)
    {
        this.name = name;
        this.value = value;
    }

    /** The name of the risk measure the value belongs to. */
    public String getName()
    {
        return name;
    }

    public double getValue()
    {
        return value;
    }
}
