package trader.common.document;

/**
 * The document of a whole-number entry field: digits only, and a value above zero.
 */
public class IntegerDocument extends FieldDocument
{
    public IntegerDocument(int maxLength, boolean required)
    {
        super(maxLength, required);
    }

    @Override
    protected boolean accepts(char ch)
    {
        return Character.isDigit(ch);
    }

    @Override
    protected boolean isValidValue(String text)
    {
        try {
            return Long.parseLong(text) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
