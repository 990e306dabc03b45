package jauthentication;

/**
 * The answer of the login server to one step of a token authentication, by its message type.
 */
public class AuthResult {
    private final String type;

    public AuthResult(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public String toString() {
        return type;
    }
}
