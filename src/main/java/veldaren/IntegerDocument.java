package veldaren;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A document that only takes text that keeps it a number: digits, with one leading minus when
 * negative values are allowed and one decimal point when fractions are.
 */
class IntegerDocument extends PlainDocument {
    private final boolean negative;
    private final boolean fraction;

    IntegerDocument(final boolean negative, final boolean fraction) {
        this.negative = negative;
        this.fraction = fraction;
    }

    public void insertString(final int offset, final String text, final AttributeSet attributes)
            throws BadLocationException {
        if (text == null) {
            return;
        }
        final String current = getText(0, getLength());
        final String result = current.substring(0, offset) + text + current.substring(offset);
        if (isNumberText(result, negative, fraction)) {
            super.insertString(offset, text, attributes);
        }
    }

    /** Whether the text is empty or a number as far as typed, such as "-" or "1.". */
    static boolean isNumberText(final String text, final boolean negative, final boolean fraction) {
        boolean point = false;
        for (int i = 0; i < text.length(); i++) {
            final char c = text.charAt(i);
            if (c == '-' && i == 0 && negative) {
                continue;
            }
            if (c == '.' && fraction && !point) {
                point = true;
                continue;
            }
            if (c < '0' || c > '9') {
                return false;
            }
        }
        return true;
    }
}
