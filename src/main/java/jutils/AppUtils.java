package jutils;

/** The shared helpers of AdjustmentSettings under the name that the trades window uses. */
public class AppUtils extends AdjustmentSettings {
}
