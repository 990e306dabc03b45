package jalrotor;

/**
 * One account of an account message, booked under an account code: its key, mnemonic,
 * allocation codes (joined by ','), allocation percentage and value.
 */
public class Account {
    private final String key;
    private final String mnemonic;
    private final String allocationCodes;
    private final String percent;
    private final String value;
    private final String accountCode;

    public Account(String key, String mnemonic, String allocationCodes, String percent, String value,
            String accountCode) {
        this.key = key;
        this.mnemonic = mnemonic;
        this.allocationCodes = allocationCodes;
        this.percent = percent;
        this.value = value;
        this.accountCode = accountCode;
    }

    public String getKey() {
        return key;
    }

    public String getMnemonic() {
        return mnemonic;
    }

    public String getAllocationCodes() {
        return allocationCodes;
    }

    /** The allocation codes one by one; none for an empty list. */
    public String[] getAllocationCodeList() {
        return (allocationCodes == null || allocationCodes.length() == 0) ? new String[0]
                : allocationCodes.split(",");
    }

    public String getPercent() {
        return percent;
    }

    public String getValue() {
        return value;
    }

    public String getAccountCode() {
        return accountCode;
    }

    /** The mnemonic where there is one, else the key. */
    public String toString() {
        return (mnemonic != null && mnemonic.length() > 0) ? mnemonic : key;
    }
}
