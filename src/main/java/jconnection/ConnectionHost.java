package jconnection;

import java.awt.Window;
import java.util.Date;

import jauthentication.AuthState;

import jclient.login.LoginDetails;
import jclient.login.LoginState;

/**
 * Owner of a FixConnection: supplies the login details, starts the session once the login
 * succeeded, and shows to the user what happens to the connection.
 */
public interface ConnectionHost {
    public LoginDetails getLoginInfo();

    public Window getWindow();

    /**
     * "B" for a login on behalf of another user, "W" for a web login, "S" otherwise.
     */
    public String getSessionMode();

    public void connect(LoginState loginState);

    public void showMessage(String msg);

    public void showError(String msg);

    public void onLockout();

    /**
     * Called once the server accepted the login; returns the session that takes over.
     */
    public AuthHandler startSession();

    public void sendMessage(ConnectionEvent event);

    public void scheduleUpdate();

    public void closeFrame();

    /**
     * The server reported another session of the user, connected at the given time: the user
     * chooses which one stays.
     */
    public void handleCompetingSession(AuthState authState, String userId, Date conTime);
}
