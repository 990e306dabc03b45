package jclient.record;

import jclient.PriceMath;

/**
 * Int field accessor for the record's delayed last size.
 */
class IntFieldDelayedLastSize extends AbstractIntRecordField {
    @Override
    public int getValue(final PriceMath r) {
        return r.getDelayedLastSize();
    }

    @Override
    public void setValue(final PriceMath r, final int value) {
        r.setDelayedLastSize(value);
    }

    IntFieldDelayedLastSize(final String name) {
        super(name);
    }
}
