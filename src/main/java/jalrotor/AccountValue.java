package jalrotor;

/**
 * An account value as kept by the account window: the server's update, the account's display name,
 * the time of the update and the id it is published under (Integer.MAX_VALUE while it has none).
 */
public class AccountValue extends AccountUpdate {
    private String accountName;
    private int id;
    private final int flags;
    private final long updateTime;

    public AccountValue(String account, String key, String currency, int flags, String value,
            String accountName, int id) {
        super(account, key, currency, value);
        this.flags = flags;
        this.accountName = accountName;
        this.id = id;
        this.updateTime = System.currentTimeMillis();
    }

    public AccountValue(String account, String key, String currency, String value) {
        this(account, key, currency, 0, value, account, Integer.MAX_VALUE);
    }

    /** Values of one account in one currency form one group. */
    public String getGroupKey() {
        return getAccount() + (getCurrency() == null ? "" : "." + getCurrency());
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getFlags() {
        return flags;
    }

    public long getUpdateTime() {
        return updateTime;
    }
}
