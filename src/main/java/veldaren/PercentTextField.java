package veldaren;

import javax.swing.JTextField;

/**
 * Text field of a percentage: takes a signed number with decimals.
 */
public class PercentTextField extends JTextField {
    public PercentTextField() {
        super(new IntegerDocument(true, true), "", 6);
        setHorizontalAlignment(RIGHT);
    }

    /** The percentage typed, or 0 while the field holds no number. */
    public double getPercent() {
        try {
            return Double.parseDouble(getText().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
