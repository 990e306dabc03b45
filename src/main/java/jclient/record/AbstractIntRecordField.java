/*
 * Base for fields that get and set one int value on a PriceMath record; the name passed in is kept
 * by AbstractRecordField.
 */
package jclient.record;

import jclient.PriceMath;

public abstract class AbstractIntRecordField extends AbstractRecordField
{
    public abstract int getValue(final PriceMath record);

    public abstract void setValue(final PriceMath record, final int value);

    public AbstractIntRecordField(final String name) {
        super(name);
    }
}
