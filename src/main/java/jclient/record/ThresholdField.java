/*
 * Double field for a record's threshold; getValue and setValue pass through to getThreshold and
 * setThreshold on the given PriceMath.
 */
package jclient.record;

import jclient.PriceMath;

class ThresholdField extends DoubleRecordField {
    @Override
    public double getValue(final PriceMath r) {
        return r.getThreshold();
    }

    @Override
    public void setValue(final PriceMath r, final double value) {
        r.setThreshold(value);
    }

    ThresholdField(final String name) {
        super(name);
    }
}
