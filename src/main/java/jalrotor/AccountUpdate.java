package jalrotor;

/**
 * One account value as the server sends it: the account, the key of the value, its currency and
 * its text.
 */
public class AccountUpdate {
    private final String account;
    private final String key;
    private final String currency;
    private String value;

    public AccountUpdate(String account, String key, String currency, String value) {
        this.account = account;
        this.key = key;
        this.currency = currency;
        this.value = value;
    }

    public String getAccount() {
        return account;
    }

    public String getKey() {
        return key;
    }

    public String getCurrency() {
        return currency;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String toString() {
        return account + ":" + key + (currency == null ? "" : "/" + currency) + "=" + value;
    }
}
