package feature.oats.enums;

/** OATS account type codes of an order's account. */
public class AccountType extends OatsEnum
{
    public static final AccountType INSTITUTIONAL = new AccountType("A", "Institutional");
    public static final AccountType EMPLOYEE = new AccountType("E", "Employee");
    public static final AccountType INDIVIDUAL = new AccountType("I", "Individual");
    public static final AccountType MARKET_MAKING = new AccountType("O", "Market making");
    public static final AccountType PROPRIETARY = new AccountType("P", "Proprietary");
    public static final AccountType OTHER = new AccountType("X", "Other");

    public static final AccountType[] ALL = {
        INSTITUTIONAL, EMPLOYEE, INDIVIDUAL, MARKET_MAKING, PROPRIETARY, OTHER
    };

    /** For values read from a report. */
    private AccountType()
    {
    }

    /** Creates a new AccountType object. */
    private AccountType(String key, String displayName)
    {
        super(key, displayName);
    }

    /** Looks up a value by its key, OTHER if there is no match. */
    public static AccountType findByKey(String key)
    {
        return (AccountType) lookup(ALL, OTHER, key);
    }
}
