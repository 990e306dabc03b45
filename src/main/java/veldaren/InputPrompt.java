package veldaren;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * Asks the user for a text. Given an array, the user picks one of its entries; given anything
 * else, its text is the question.
 */
public class InputPrompt {
    private InputPrompt() {
    }

    /** The answer, or null when the user cancels. */
    public static String prompt(final Component parent, final Object options) {
        if (options instanceof Object[]) {
            final Object[] choices = (Object[]) options;
            final Object answer = JOptionPane.showInputDialog(parent, null, null, JOptionPane.QUESTION_MESSAGE, null,
                    choices, choices.length > 0 ? choices[0] : null);
            return answer == null ? null : answer.toString();
        }
        return JOptionPane.showInputDialog(parent, options == null ? "" : options.toString());
    }
}
