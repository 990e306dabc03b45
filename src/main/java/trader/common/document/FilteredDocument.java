package trader.common.document;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

/**
 * A document that takes at most a given number of characters, treats the input as its options
 * say, and lets subclasses refuse single characters (accepts(char)) or the whole resulting text
 * (accepts(String)). Control characters such as pasted line breaks are always dropped.
 */
public class FilteredDocument extends TrackedDocument
{
    private final int maxLength;

    private final DocumentOptions options;

    private final boolean beepOnRefuse;

    /** maxLength 0 or less means no limit; options may be null. */
    public FilteredDocument(int maxLength, DocumentOptions options, boolean beepOnRefuse)
    {
        this.maxLength = maxLength;
        this.options = options != null ? options : DocumentOptions.NONE;
        this.beepOnRefuse = beepOnRefuse;
    }

    public int getMaxLength()
    {
        return maxLength;
    }

    protected boolean accepts(char ch)
    {
        return !Character.isISOControl(ch);
    }

    protected boolean accepts(String text)
    {
        return true;
    }

    @Override
    public void insertString(int offs, String str, AttributeSet a) throws BadLocationException
    {
        if (str == null) {
            return;
        }
        String input = options.apply(str, offs);
        StringBuilder kept = new StringBuilder(input.length());
        for (int i = 0; i < input.length(); i++) {
            char ch = input.charAt(i);
            if (accepts(ch)) {
                kept.append(ch);
            }
        }
        String current = getText(0, getLength());
        String result = current.substring(0, offs) + kept + current.substring(offs);
        if (kept.length() < str.length() && kept.length() == 0
                || maxLength > 0 && result.length() > maxLength
                || !accepts(result)) {
            refused();
            return;
        }
        super.insertString(offs, kept.toString(), a);
    }

    private void refused()
    {
        if (beepOnRefuse && !java.awt.GraphicsEnvironment.isHeadless()) {
            java.awt.Toolkit.getDefaultToolkit().beep();
        }
    }
}
