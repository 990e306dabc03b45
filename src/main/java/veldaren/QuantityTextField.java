package veldaren;

import javax.swing.JTextField;

/**
 * Text field of a quantity: takes digits only.
 */
public class QuantityTextField extends JTextField {
    public QuantityTextField() {
        super(new IntegerDocument(false, false), "", 8);
        setHorizontalAlignment(RIGHT);
    }
}
