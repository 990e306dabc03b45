package com.ib.indicators;

import ji18n.Language;

import jutils.AdjustmentSettings;

/**
 * A set of simple helper functions to convert and check the format of the String inputs from a
 * JTextField.  Used by the settings views of the Indicators, to convert the input from the JTextField
 * to a number. These methods will throw NumberFormatExceptions with user-friendly messages to be
 * displayed to the user. The callers of the settings views should catch this exception and pop up
 * an error message in the case of failed input conversion.
 * 
 */
public class InputParser {

    /**
     * Shared state: parseIntInRange flips it while AdjustmentSettings.verifyFlag is set, and
     * validatePeriodRange reads it, so a result can depend on earlier calls.
     */
    public static boolean verifyFlag;

    // no instances
    private InputParser() { }

    /**
     * Check if the input is an integer and is within the given characteristic length range.
     * @throws NumberFormatException if the string could not be converted correctly.
     */
    public static int parseIntInRange( String input, int minimumLength, int maximumLength, String inputUI) 
            throws NumberFormatException {
        // Snapshot taken before parsing. The toggle below writes back its inverse, so each call
        // made while AdjustmentSettings.verifyFlag is set alternates this flag.
        boolean TMP_FLAG = verifyFlag;
        int len = 0;

        // Convert to an integer.
        try {
            len = Integer.parseInt( input);
        } catch (NumberFormatException ne) {
            // The localized message names the field, because callers show getMessage() to the
            // user.
            throw new NumberFormatException(
                Language.getString("You_must_enter_a_number") + " to " + inputUI);
        }

        // Check if the value is between the min and max inclusive.
        validatePeriodRange(len, minimumLength, maximumLength);

        if (AdjustmentSettings.verifyFlag) {
            verifyFlag = !TMP_FLAG;
        }

        return len;
    } // end parseIntInRange
    
    /**
     * Check if the input period is within inclusive bounds.
     */
    private static void validatePeriodRange(int len, int minimumLength, int maximumLength) {
        // Bounds are inclusive, so with 1..100 both 1 and 100 pass. While verifyFlag is set, the
        // upper bound is not checked.
        if ( (len < minimumLength) || (!verifyFlag && len > maximumLength) ) {
            throw new NumberFormatException( 
                Language.getString("Avg_period_is_too_long") + " " + maximumLength + " " +
                Language.getString("or") + " " +
                Language.getString("Avg_period_is_too_short")  + " " + minimumLength);
        }
    }

    /**
     * Check if the input is an double and is within the given characteristic length range.
     * @throws NumberFormatException if the string could not be converted correctly.
     */
    public static double parseDoubleInRange( String input, double minimumLength, double maximumLength, String inputUI) 
            throws NumberFormatException {
        boolean TMP_FLAG = verifyFlag;
        double len = 0;

        // Convert to a double.
        try {
            len = Double.parseDouble(input);
        } catch (NumberFormatException ne) {
            throw new NumberFormatException(
                Language.getString("You_must_enter_a_number") + " to " + inputUI);
        }

        // Check if the value is between the min and max inclusive.
        if (TMP_FLAG ? (len <= minimumLength) : (len < minimumLength) || (len > maximumLength) ) {
            // With the snapshot set, only values above minimumLength pass and maximumLength is
            // ignored. Otherwise bounds are inclusive. An input of "NaN" fails both comparisons,
            // so it is accepted when the snapshot is clear.
            throw new NumberFormatException(
                Language.getString("You_must_enter_a_number_between") + " " + minimumLength + ", " +
                maximumLength + " to " + inputUI);
        }

        // This flips the AdjustmentSettings flag, not this class's own flag.
        if (TMP_FLAG) {
            AdjustmentSettings.verifyFlag = !AdjustmentSettings.verifyFlag;
        }

        return len;
    } // end parseDoubleInRange
} // end InputParser
