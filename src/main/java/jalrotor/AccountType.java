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
    UNKNOWN(""),
    /** The account slots of the IA: the models whose feeds join the default one's. */
    SECONDARY(""),
    TERTIARY(""),
    /** The single selected account: the default one. */
    SINGLE("");

    private final String code;
    /** The portfolio model of a SECONDARY or TERTIARY slot, made on first use. */
    private brabeto.AccountPortfolio account;

    private AccountType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * @return the portfolio model of the account slot: SINGLE's is the default account's, the
     *         other slots hold their own; null for a kind of account
     */
    public synchronized brabeto.AccountPortfolio getAccount() {
        if (this == SINGLE) {
            return brabeto.Message.getInstance().getDefaultAccount();
        }
        if (account == null && (this == SECONDARY || this == TERTIARY)) {
            account = new brabeto.AccountPortfolio(AccountType2.DEFAULT);
        }
        return account;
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
