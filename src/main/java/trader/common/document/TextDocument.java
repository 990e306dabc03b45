package trader.common.document;

/**
 * The document of a one-line text field: pasted line breaks and other control characters are
 * dropped, and the text is kept to MAX_LENGTH characters.
 */
public class TextDocument extends FilteredDocument
{
    public static final int MAX_LENGTH = 256;

    public TextDocument()
    {
        super(MAX_LENGTH, DocumentOptions.NONE, false);
    }

    public static TextDocument create()
    {
        return new TextDocument();
    }
}
