package jauthentication;

/**
 * A client that signs in with a token (a saved credential) instead of typing a password each
 * time, and that sends the messages of the token exchange itself.
 */
public interface TokenAuthClient {
    boolean isTokenAuth();

    boolean isAuthenticating();

    boolean validateToken();

    void sendAuthMessage(String msgType, int sequence);

    void setUsername(String username);

    void setPassword(String password);

    void setAuthBytes(byte[] bytes);
}
