package trader.common.document;

/**
 * The state of an edited document as its views see it: whether it may be changed now.
 */
public class DocumentState
{
    public static final DocumentState WRITABLE = new DocumentState(true);

    public static final DocumentState READ_ONLY = new DocumentState(false);

    private final boolean writable;

    public DocumentState(boolean writable)
    {
        this.writable = writable;
    }

    public boolean isWritable()
    {
        return writable;
    }
}
