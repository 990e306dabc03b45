/*
 * Exposes a PriceMath record's delayed volume as a named int field, reading and writing through
 * the record's own getter and setter.
 */
package jclient.record;

import jclient.PriceMath;

/**
 * Int field accessor for the record's delayed volume.
 */
class IntFieldDelayedVolume extends AbstractIntRecordField {
    @Override
    public int getValue(final PriceMath r) {
        return r.getDelayedVolume();
    }

    @Override
    public void setValue(final PriceMath r, final int value) {
        r.setDelayedVolume(value);
    }

    IntFieldDelayedVolume(final String name) {
        super(name);
    }
}
