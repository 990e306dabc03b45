/*
 * Int field for the primary volume; getValue and setValue pass through to getPrimaryVolume and
 * setPrimaryVolume on the given PriceMath.
 */
package jclient.record;

import jclient.PriceMath;

class PrimaryVolumeField extends AbstractIntRecordField {
    @Override
    public int getValue(final PriceMath r) {
        return r.getPrimaryVolume();
    }

    @Override
    public void setValue(final PriceMath r, final int value) {
        r.setPrimaryVolume(value);
    }

    PrimaryVolumeField(final String name) {
        super(name);
    }
}
