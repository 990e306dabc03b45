package jutils;

import java.awt.Component;

/** The dialogs of AdjustmentSettings under the name that the chart template dialogs use. */
public class UserDialogs extends AdjustmentSettings {

    /** Asks the question with the argument filled into its "{0}" place. */
    public static boolean confirmFormatted(Component parent, String question, String argument) {
        return confirm(parent, compose(question, new String[] { argument }));
    }
}
