package tordenex;

/**
 * Currency comparisons of basket lines.
 */
class CurrencyUtil
{
    private CurrencyUtil()
    {
    }

    /**
     * Currency codes match when both are given and equal, case ignored: "usd" matches "USD", while
     * a missing currency matches nothing.
     */
    static boolean matches(String currency, String other)
    {
        if (currency == null || other == null)
            return false;
        String code = currency.trim();
        return code.length() > 0 && code.equalsIgnoreCase(other.trim());
    }
}
