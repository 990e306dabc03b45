package feature.clearing;

/**
 * Account names of the clearing rules: a G account is its base account with the gateway 'G' put
 * in at index 1 or 2 (see AccountList.isGAccount).
 */
public class ClearingAccounts
{
    private ClearingAccounts()
    {
    }

    /**
     * The base account of a G account: "XGAB" gives "XAB", "XYGA" gives "XYA". A name without the
     * 'G' at index 1 or 2, a null one or one under three characters comes back as it is (the
     * same rule as ClearingUtils.removeGateway, which the clearing rules use).
     */
    public static String baseOf(String account)
    {
        if (account == null || account.length() < 3) return account;
        if (account.charAt(1) == 'G') return account.substring(0, 1) + account.substring(2);
        if (account.charAt(2) == 'G') return account.substring(0, 2) + account.substring(3);
        return account;
    }
}
