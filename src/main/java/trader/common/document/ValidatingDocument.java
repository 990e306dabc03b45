package trader.common.document;

/**
 * A filtered document that takes only characters it allows, and can tell whether its whole text
 * is a valid value (isValidPeriod, which subclasses override).
 */
public class ValidatingDocument extends FilteredDocument
{
    /** Characters allowed by default: letters. */
    public static final String DEFAULT_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

    private final String acceptedChars;

    public ValidatingDocument(int maxLength, String acceptedChars, boolean beepOnRefuse)
    {
        super(maxLength, DocumentOptions.NONE, beepOnRefuse);
        this.acceptedChars = acceptedChars;
    }

    /** Whether the character is among those given at construction. */
    protected boolean isAcceptedChar(char c)
    {
        return acceptedChars.indexOf(c) >= 0;
    }

    protected boolean isAllowedChar(char c)
    {
        return isAcceptedChar(c);
    }

    @Override
    protected boolean accepts(char ch)
    {
        return isAllowedChar(ch);
    }

    protected boolean isValidPeriod(String value)
    {
        return true;
    }

    /** Whether the text now in the document is a valid value. */
    public boolean isInputValid()
    {
        try {
            return isValidPeriod(getText(0, getLength()));
        } catch (javax.swing.text.BadLocationException e) {
            return false;
        }
    }
}
