package veldaren;

import javax.swing.JTextField;

/**
 * Text field of a whole number between a minimum and a maximum. Only digits can be typed (and a
 * minus when the minimum is negative); isInRange tells whether the number typed is inside the
 * range.
 */
public class RangeIntField extends JTextField {
    private final int minimum;
    private final int maximum;

    public RangeIntField(final int minimum, final int maximum, final int columns) {
        super(new IntegerDocument(minimum < 0, false), "", columns);
        this.minimum = minimum;
        this.maximum = maximum;
    }

    public int getMinimum() {
        return minimum;
    }

    public int getMaximum() {
        return maximum;
    }

    /** Whether the field holds a number inside the range. */
    public boolean isInRange() {
        try {
            final long value = Long.parseLong(getText().trim());
            return value >= minimum && value <= maximum;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
