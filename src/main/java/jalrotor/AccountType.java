package jalrotor;

/**
 * The kind of an account, as account info reports it by code.
 */
public enum AccountType {
    INDIVIDUAL("INDIVIDUAL"),
    JOINT("JOINT"),
    ORGANIZATION("ORG"),
    ADVISOR("ADVISOR"),
    BROKER("BROKER"),
    FUND("FUND"),
    UNKNOWN("");

    private final String code;

    private AccountType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /** The kind with the given code, ignoring case; UNKNOWN for any other code. */
    public static AccountType of(String code) {
        if (code != null) {
            AccountType[] all = values();
            for (int i = 0; i < all.length; i++) {
                if (all[i].code.length() > 0 && all[i].code.equalsIgnoreCase(code.trim())) {
                    return all[i];
                }
            }
        }
        return UNKNOWN;
    }
}
