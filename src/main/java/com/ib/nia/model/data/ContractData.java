package com.ib.nia.model.data;

import java.util.HashMap;
import java.util.Map;

/**
 * The risk data of one contract: the latest value of each risk measure that the risk feed has
 * updated, by the measure's name.
 */
public class ContractData
{
    private final Map fields = new HashMap();

    /** Keeps the field as the latest value of its risk measure. */
    public synchronized void update(DataField field)
    {
        fields.put(field.getName(), field);
    }

    /** @return the latest value of the named risk measure, or null before the feed gave one */
    public synchronized DataField getField(String name)
    {
        return (DataField) fields.get(name);
    }
}
