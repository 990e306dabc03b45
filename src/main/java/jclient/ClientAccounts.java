package jclient;

/**
 * The accounts of the session as the rows see them: the accounts the user trades in, the default
 * one, and the base currency that values in base are converted into.
 */
public class ClientAccounts {

    private final AppContext context;
    private volatile String baseCurrency;

    public ClientAccounts(AppContext context) {
        this.context = context;
    }

    /** The currency of the account's base values; null until the account sends it. */
    public String getBaseCurrency() {
        return baseCurrency;
    }

    public void setBaseCurrency(String currency) {
        baseCurrency = currency;
    }

    /** The account that orders go to where none is chosen. */
    public String getDefaultAccount() {
        return context.getDefaultAccountId();
    }

    /** Whether the name is one of the accounts the user trades in (not a group or model). */
    public boolean isAccount(String name) {
        return name != null && context.getTradeAccounts().contains(name);
    }

    /** What the user may do in the session: the session's permissions. */
    public AppContext getPermissions() {
        return context.getPermissions();
    }
}
