package jconnection;

import jclient.login.AuthToken;
import jclient.login.LoginInfo;
import jclient.login.LoginState;

/**
 * Keeps the credentials of a session after the login, for the connections that authenticate
 * with them later.
 */
public class CredentialsHandler {
    private final LoginInfo loginInfo;
    private final LoginState loginState;

    public CredentialsHandler(LoginInfo loginInfo, LoginState loginState) {
        this.loginInfo = loginInfo;
        this.loginState = loginState;
    }

    public LoginInfo getLoginInfo() {
        return loginInfo;
    }

    public String getUsername() {
        return loginState.getUserName();
    }

    public AuthToken getAuthToken() {
        return new AuthToken(loginState.getUserName(), loginState.getPassword());
    }
}
