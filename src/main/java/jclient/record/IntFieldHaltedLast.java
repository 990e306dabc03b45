package jclient.record;

import jclient.PriceMath;

/**
 * Int field accessor for the record's halted state of the last trade.
 */
class IntFieldHaltedLast extends AbstractIntRecordField {
    @Override
    public int getValue(final PriceMath r) {
        return r.getHaltedLast();
    }

    @Override
    public void setValue(final PriceMath r, final int value) {
        r.setHaltedLast(value);
    }

    IntFieldHaltedLast(final String name) {
        super(name);
    }
}
