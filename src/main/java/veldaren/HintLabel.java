package veldaren;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JLabel;

/**
 * A small grey label that explains the field beside it.
 */
public class HintLabel extends JLabel {
    private HintLabel(final String text) {
        super(text);
        setForeground(Color.GRAY);
        setFont(getFont().deriveFont(Font.ITALIC));
    }

    public static HintLabel create(final String text) {
        return new HintLabel(text);
    }
}
