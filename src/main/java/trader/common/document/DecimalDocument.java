package trader.common.document;

/**
 * The document of a decimal entry field: digits and one decimal point, a leading minus where
 * negative values are allowed, and zero only where allowed.
 */
public class DecimalDocument extends FieldDocument
{
    private final boolean negativeAllowed;

    private final boolean zeroAllowed;

    public DecimalDocument(int maxLength, boolean negativeAllowed, boolean zeroAllowed, boolean required)
    {
        super(maxLength, required);
        this.negativeAllowed = negativeAllowed;
        this.zeroAllowed = zeroAllowed;
    }

    @Override
    protected boolean accepts(char ch)
    {
        return Character.isDigit(ch) || ch == '.' || negativeAllowed && ch == '-';
    }

    @Override
    protected boolean accepts(String text)
    {
        return text.matches(negativeAllowed ? "-?\\d*\\.?\\d*" : "\\d*\\.?\\d*");
    }

    @Override
    protected boolean isValidValue(String text)
    {
        double value = AmountFilter.parse(text);
        if (value == Double.MAX_VALUE) {
            return false;
        }
        return value != 0 || zeroAllowed;
    }
}
