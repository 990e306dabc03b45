package jutils;

/** The text checks of AdjustmentSettings under the name that the order columns use. */
public class StringUtils extends AdjustmentSettings {
}
