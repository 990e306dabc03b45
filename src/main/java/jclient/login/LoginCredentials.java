package jclient.login;

/**
 * Credentials handed to the client at start-up (page parameters, command line or ini file). A
 * session token makes the login automatic; given credentials with a token are read only.
 */
public class LoginCredentials extends Credentials {
    public LoginCredentials(String userName, String password, String sessionToken) {
        super(userName, password, sessionToken);
        setReadOnly(sessionToken != null && sessionToken.length() > 0);
    }
}
