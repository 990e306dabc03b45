package trader.common.document;

/**
 * How a FilteredDocument treats what is typed: whether letters are turned to upper case and
 * whether leading blanks are dropped.
 */
public class DocumentOptions
{
    public static final DocumentOptions NONE = new DocumentOptions(false, false);

    public static final DocumentOptions UPPER_CASE = new DocumentOptions(true, false);

    public static final DocumentOptions TRIMMED = new DocumentOptions(false, true);

    private final boolean upperCase;

    private final boolean trimLeading;

    public DocumentOptions(boolean upperCase, boolean trimLeading)
    {
        this.upperCase = upperCase;
        this.trimLeading = trimLeading;
    }

    public boolean isUpperCase()
    {
        return upperCase;
    }

    public boolean isTrimLeading()
    {
        return trimLeading;
    }

    /** The text as it goes into the document at the given offset. */
    String apply(String text, int offset)
    {
        String t = text;
        if (trimLeading && offset == 0) {
            int i = 0;
            while (i < t.length() && Character.isWhitespace(t.charAt(i))) {
                i++;
            }
            t = t.substring(i);
        }
        return upperCase ? t.toUpperCase() : t;
    }
}
