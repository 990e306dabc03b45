package jclient.login;

/**
 * What the user entered to log in: user name, password and an optional session token, and how
 * the login was started (automatic, read only). A new login copies the latest state into the
 * stored one with update.
 */
public class LoginState {
    private String userName;
    private String password;
    private String sessionToken;
    private boolean autoLogin;
    private boolean readOnly;

    public LoginState(String userName, String password, String sessionToken) {
        this.userName = userName;
        this.password = password;
        this.sessionToken = sessionToken;
        // A session token handed over by the page logs in without asking.
        this.autoLogin = sessionToken != null && sessionToken.length() > 0;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public boolean isAutoLogin() {
        return autoLogin;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    protected void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    /**
     * A login without password is one made with a session token alone.
     */
    public boolean isPasswordless() {
        return (password == null || password.length() == 0) && sessionToken != null && sessionToken.length() > 0;
    }

    /**
     * Copies the given state into this one. Passing this state itself changes nothing.
     */
    public synchronized void update(LoginState state) {
        if (state == null || state == this)
            return;
        userName = state.userName;
        password = state.password;
        sessionToken = state.sessionToken;
        autoLogin = state.autoLogin;
        readOnly = state.readOnly;
    }
}
