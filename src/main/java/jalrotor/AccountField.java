package jalrotor;

/**
 * A field of the account window's values: its key and, for per-currency values, the currency.
 */
public class AccountField {
    private final String key;
    private final String currency;

    public AccountField(String key, String currency) {
        this.key = key;
        this.currency = currency;
    }

    public String getKey() {
        return key;
    }

    public String getCurrency() {
        return currency;
    }

    /** Whether the update is a value of this field. */
    public boolean matches(AccountUpdate update) {
        return key.equals(update.getKey())
                && (currency == null ? update.getCurrency() == null : currency.equals(update.getCurrency()));
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof AccountField)) {
            return false;
        }
        AccountField other = (AccountField) obj;
        return key.equals(other.key) && (currency == null ? other.currency == null : currency.equals(other.currency));
    }

    public int hashCode() {
        return key.hashCode() * 31 + (currency == null ? 0 : currency.hashCode());
    }

    public String toString() {
        return currency == null ? key : key + "." + currency;
    }
}
