package veldaren;

import javax.swing.JLabel;

/**
 * Makes labels for notes in forms: the text wraps, since it is shown as html.
 */
public class LabelFactory {
    private LabelFactory() {
    }

    public static JLabel createLabel(final String text) {
        return new JLabel(text == null || text.startsWith("<html>") ? text : "<html>" + text + "</html>");
    }
}
