package jutils;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A text field for a whole number. It takes only digits (and a leading minus), at most the
 * given number of them; empty or unreadable text is Integer.MAX_VALUE, the unset value.
 */
public class IntTextField extends JTextField {

    public IntTextField() {
        this(0);
    }

    /** maxLength 0 allows any length. */
    public IntTextField(final int maxLength) {
        setDocument(new PlainDocument() {
            public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
                if (str == null) {
                    return;
                }
                for (int i = 0; i < str.length(); i++) {
                    char c = str.charAt(i);
                    if (!Character.isDigit(c) && !(c == '-' && offs == 0 && i == 0)) {
                        return;
                    }
                }
                if (maxLength > 0 && getLength() + str.length() > maxLength) {
                    return;
                }
                super.insertString(offs, str, a);
            }
        });
        if (maxLength > 0) {
            setColumns(maxLength);
        }
    }

    public int getValue() {
        return NumberParser.parseInt(super.getText());
    }

    /** Shows the value; Integer.MAX_VALUE shows as empty. */
    public void setValue(int value) {
        setText(value == Integer.MAX_VALUE ? "" : String.valueOf(value));
    }

    /** The value kept within the field's limits; this field has none. */
    public int getClampedValue() {
        return getValue();
    }

    public double getDoubleValue() {
        int v = getValue();
        return v == Integer.MAX_VALUE ? Double.MAX_VALUE : v;
    }
}
