package jclient.login;

/**
 * Login configuration together with the user who logs in. The connection reads the user name and
 * password from the login state given to it for each login.
 */
public class LoginInfo extends LoginDetails {
    private LoginState loginState;
    private String delegate;
    private String serverInfo;

    public synchronized void setLoginState(LoginState loginState) {
        this.loginState = loginState;
    }

    public synchronized LoginState getLoginState() {
        return loginState;
    }

    public synchronized String getUsername() {
        return loginState == null ? null : loginState.getUserName();
    }

    public synchronized String getPassword() {
        return loginState == null ? null : loginState.getPassword();
    }

    /**
     * A login can start once there is a user name and either a password or a session token.
     */
    public synchronized boolean isComplete() {
        if (loginState == null)
            return false;
        String user = loginState.getUserName();
        if (user == null || user.trim().length() == 0)
            return false;
        String password = loginState.getPassword();
        String token = loginState.getSessionToken();
        return (password != null && password.length() > 0) || (token != null && token.length() > 0);
    }

    public synchronized AuthToken getAuthToken() {
        return new AuthToken(getUsername(), getPassword());
    }

    /**
     * User the login is made on behalf of, or null for the user's own login.
     */
    public synchronized String getDelegate() {
        return delegate;
    }

    public synchronized void setDelegate(String delegate) {
        this.delegate = delegate;
    }

    public synchronized String getServerInfo() {
        return serverInfo;
    }

    public synchronized void setServerInfo(String serverInfo) {
        this.serverInfo = serverInfo;
    }
}
