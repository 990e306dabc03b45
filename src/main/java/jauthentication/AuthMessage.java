package jauthentication;

/**
 * A message of the sign-in exchange meant for the market data connection of an account.
 */
public class AuthMessage {
    private final String accountId;
    private final String text;

    public AuthMessage(String accountId, String text) {
        this.accountId = accountId;
        this.text = text;
    }

    public String getAccountId() {
        return accountId;
    }

    /** The message as it is sent on. */
    public String getText() {
        return text;
    }

    public String toString() {
        return accountId + ": " + text;
    }
}
