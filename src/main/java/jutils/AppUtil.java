package jutils;

/** The shared helpers of AdjustmentSettings under the name that the session code uses. */
public class AppUtil extends AdjustmentSettings {
}
