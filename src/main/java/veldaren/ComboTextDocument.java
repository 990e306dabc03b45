/*
 * Filters every insertion into this document. It keeps only letters and digits, upper-cases them,
 * and stops taking characters once the document would reach twelve.
 */
package veldaren;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * The text of the locate item combo: upper case letters and digits only, at most twelve
 * characters.
 */
class ComboTextDocument extends PlainDocument {
    static final int MAX_LENGTH = 12;

    final OrderTicket ticket;

    ComboTextDocument(final OrderTicket ticket, final Object unused) {
        this.ticket = ticket;
    }

    public void insertString(final int offset, final String text, final AttributeSet attributes)
            throws BadLocationException {
        if (text == null) {
            return;
        }
        final StringBuilder accepted = new StringBuilder();
        // The loop ends when the present length plus the accepted text reaches MAX_LENGTH. For
        // example, with 10 characters present, inserting "ab-cd" keeps "AB" and drops the rest.
        for (int i = 0; i < text.length() && getLength() + accepted.length() < MAX_LENGTH; i++) {
            final char c = text.charAt(i);
            if (Character.isLetterOrDigit(c)) {
                accepted.append(Character.toUpperCase(c));
            }
        }
        if (accepted.length() > 0) {
            super.insertString(offset, accepted.toString(), attributes);
        }
    }
}
