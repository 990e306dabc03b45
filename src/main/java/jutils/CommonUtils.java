package jutils;

/** The shared helpers of AdjustmentSettings under the name that the QA helper uses. */
public class CommonUtils extends AdjustmentSettings {

    /** A price that is set: not Double.MAX_VALUE, finite. */
    public static boolean isValidPrice(double price) {
        return isValid(price);
    }

    /** A size that is set: not Integer.MAX_VALUE. */
    public static boolean isValidSize(int size) {
        return size != Integer.MAX_VALUE;
    }
}
