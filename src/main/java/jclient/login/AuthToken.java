package jclient.login;

/**
 * User name and password of the logged in user, as sent along with requests to web services that
 * need the user's own sign-in.
 */
public class AuthToken {
    private final String username;
    private final String password;

    public AuthToken(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}
