/*
 * Duration format that passes its two int settings to the base class and keeps the given feature
 * flags.
 */
package pelbetec;

import jfix.FeatureFlags;

import veldaren.DurationFormat;

class ElapsedTimeFormat extends DurationFormat {
    final FeatureFlags flags;

    ElapsedTimeFormat(FeatureFlags flags, int i, int j) {
        super(i, j);
        this.flags = flags;
    }

    // values below the threshold are shown as blank
    @Override
    protected StringBuffer format(long l) {
        if (l < getThreshold()) {
            return new StringBuffer("");
        }
        return null;
    }
}
