package trader.common.document;

/**
 * A decimal document of limited length, for offsets and other amounts typed into plain text fields.
 */
public class LimitedDocument extends DecimalDocument
{
    public LimitedDocument(int maxLength, boolean negativeAllowed, boolean zeroAllowed, boolean required)
    {
        super(maxLength, negativeAllowed, zeroAllowed, required);
    }
}
