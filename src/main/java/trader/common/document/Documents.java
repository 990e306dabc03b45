package trader.common.document;

/**
 * Documents for the plain text fields of the client, such as the editor of an account list.
 */
public final class Documents
{
    private Documents()
    {
    }

    /**
     * The document of a one-line text field that takes at most maxLength characters; pasted line
     * breaks and other control characters are dropped.
     */
    public static FilteredDocument create(int maxLength)
    {
        return new FilteredDocument(maxLength, DocumentOptions.NONE, false);
    }
}
