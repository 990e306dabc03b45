package feature.configure;

/**
 * The account or allocation configuration an execution was made under, as its text. An
 * execution without one has the empty configuration.
 */
public class ConfigureInfo {
    public static final ConfigureInfo NONE = new ConfigureInfo("");

    private final String account;

    private ConfigureInfo(String account) {
        this.account = account;
    }

    /** The configuration of the account text; NONE for a null or blank text. */
    public static ConfigureInfo of(String account) {
        return (account == null || account.trim().length() == 0) ? NONE : new ConfigureInfo(account.trim());
    }

    public String getAccount() {
        return account;
    }

    public boolean isEmpty() {
        return account.length() == 0;
    }

    public boolean equals(Object other) {
        return (other instanceof ConfigureInfo) && account.equals(((ConfigureInfo) other).account);
    }

    public int hashCode() {
        return account.hashCode();
    }

    public String toString() {
        return account;
    }
}
