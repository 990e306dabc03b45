/*
 * Backs an AmountDocument field. Each insert or remove first builds the text the edit would leave
 * and passes it to the superclass only if accepts allows it, so a refused edit changes nothing and
 * does not mark the document dirty. accepts checks the length, then the mode's pattern, then the
 * limit; parse also reads amounts for AmountDocument and DecimalDocument, with Double.MAX_VALUE
 * meaning no number.
 */
package trader.common.document;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

/**
 * The document of an AmountDocument: an edit is taken only when the text it leaves can still
 * become a valid amount within the length and the limit.
 */
class AmountFilter extends TrackedDocument
{
    private final int mode;

    private final boolean negativeAllowed;

    private final int maxLength;

    private double limit = Double.MAX_VALUE;

    AmountFilter(int mode, boolean negativeAllowed, int maxLength)
    {
        this.mode = mode;
        this.negativeAllowed = negativeAllowed;
        this.maxLength = maxLength;
    }

    void setLimit(double limit)
    {
        this.limit = limit;
    }

    @Override
    public void insertString(int offs, String str, AttributeSet a) throws BadLocationException
    {
        if (str == null) {
            return;
        }
        String current = getText(0, getLength());
        String result = current.substring(0, offs) + str + current.substring(offs);
        if (accepts(result)) {
            super.insertString(offs, str, a);
        }
    }

    @Override
    public void remove(int offs, int len) throws BadLocationException
    {
        String current = getText(0, getLength());
        String result = current.substring(0, offs) + current.substring(offs + len);
        if (accepts(result)) {
            super.remove(offs, len);
        }
    }

    boolean accepts(String text)
    {
        if (maxLength > 0 && text.length() > maxLength) {
            return false;
        }
        // Empty text is always taken so the field can be cleared; TEXT mode skips the pattern and
        // the limit.
        if (mode == AmountDocument.TEXT || text.length() == 0) {
            return true;
        }
        // The patterns admit unfinished input such as "12." or ".", so typing can go on; "1.5.2"
        // fails.
        String pattern = mode == AmountDocument.INTEGER ? "\\d*" : "\\d*\\.?\\d*";
        if (negativeAllowed) {
            pattern = "-?" + pattern;
        }
        if (!text.matches(pattern)) {
            return false;
        }
        double value = parse(text);
        // Unfinished text such as "-" parses to Double.MAX_VALUE and passes; with limit 100, "150"
        // and "-150" are both refused.
        return value == Double.MAX_VALUE || Math.abs(value) <= limit;
    }

    /** The amount of the text, or Double.MAX_VALUE where it holds no number. */
    static double parse(String text)
    {
        if (text == null) {
            return Double.MAX_VALUE;
        }
        String t = text.trim();
        if (t.length() == 0 || t.equals("-") || t.equals(".") || t.equals("-.")) {
            return Double.MAX_VALUE;
        }
        try {
            return Double.parseDouble(t);
        } catch (NumberFormatException e) {
            return Double.MAX_VALUE;
        }
    }
}
