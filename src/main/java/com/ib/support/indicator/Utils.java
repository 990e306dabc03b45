package com.ib.support.indicator;

/**
 * Helpers for indicator calculations.
 */
public class Utils {

    private Utils() {
    }

    /**
     * Double.MAX_VALUE marks a value that could not be calculated; NaN and infinity, as from a
     * division by zero, are not valid either.
     */
    public static boolean isValidValue(double value) {
        return value != Double.MAX_VALUE && !Double.isNaN(value) && !Double.isInfinite(value);
    }

    /**
     * @return the object
     * @throws NullPointerException when it is null
     */
    public static <T> T notNull(T object) {
        if (object == null) {
            throw new NullPointerException("null not allowed");
        }
        return object;
    }
}
