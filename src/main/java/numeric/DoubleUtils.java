package numeric;

/**
 * Checks on double values as the client stores them: Double.MAX_VALUE stands for "not set".
 */
public class DoubleUtils {

    /** True for a number that is set: neither NaN, infinite nor Double.MAX_VALUE. */
    public static boolean isValid(double value) {
        return !Double.isNaN(value) && !Double.isInfinite(value) && value != Double.MAX_VALUE;
    }
}
