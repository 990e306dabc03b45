package veldaren;

import javax.swing.JTextField;

/**
 * Text field of a bar size in whole units; an empty or unreadable field gives 0.
 */
public class BarSizeField extends JTextField {
    public BarSizeField(final int columns) {
        super(new IntegerDocument(false, false), "", columns);
    }

    public int getBarSize() {
        try {
            return Integer.parseInt(getText().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Shows the size; 0 or less shows an empty field. */
    public void setBarSize(final int size) {
        setText(size > 0 ? Integer.toString(size) : "");
    }
}
