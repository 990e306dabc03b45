/*
 * Base for fields that get and set one double value on a PriceMath record; the name passed in is
 * kept by AbstractRecordField.
 */
package jclient.record;

import jclient.PriceMath;

public abstract class DoubleRecordField extends AbstractRecordField
{
    public abstract double getValue(final PriceMath record);

    public abstract void setValue(final PriceMath record, final double value);

    public DoubleRecordField(final String name) {
        super(name);
    }
}
