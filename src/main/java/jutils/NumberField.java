package jutils;

import javax.swing.JTextField;
import javax.swing.text.Document;

/** A text field for a number; empty or unreadable text is Double.MAX_VALUE, the unset value. */
public class NumberField extends JTextField {

    public NumberField(int columns) {
        super(columns);
    }

    public double getValue() {
        return NumberParser.parseDouble(getText());
    }

    /** Shows the value; Double.MAX_VALUE shows as empty. */
    public void setValue(double value) {
        setText(AdjustmentSettings.formatNumber(value));
    }

    public Document getTextDocument() {
        return getDocument();
    }
}
