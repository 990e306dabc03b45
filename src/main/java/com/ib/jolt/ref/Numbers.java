package com.ib.jolt.ref;

/**
 * Checks on the numbers of the reference data.
 */
public final class Numbers {

    private Numbers() {
    }

    /**
     * @return true for a number that can be worked with: not NaN and not infinite
     */
    public static boolean isValid(double value) {
        return !Double.isNaN(value) && !Double.isInfinite(value);
    }
}
