package jauthentication;

import jclient.login.LoginInfo;

import jconnection.BaseConnection;

import ji18n.Language;

/**
 * STAND-IN for the sign-in exchange with the login server, whose protocol does not come with this
 * code. It signs nobody in: each attempt is reported to the client as failed (with the name
 * problems reported as such), so the login window shows why and stays open.
 */
public class LogonTask {
    private final BaseConnection connection;
    private final AuthClient client;
    private final LoginInfo loginInfo;

    public LogonTask(BaseConnection connection, AuthClient client, LoginInfo loginInfo) {
        this.connection = connection;
        this.client = client;
        this.loginInfo = loginInfo;
    }

    /**
     * Starts a sign-in with the user's name and password.
     *
     * @param first true for the first attempt on this connection
     * @param retry true when an earlier attempt is repeated
     */
    public void start(boolean first, boolean retry) {
        if (loginInfo == null) {
            client.onBadUsername();
            return;
        }
        client.onAuthFailed(Language.get("Login_service_unavailable") + " (" + connection.getConnectionName() + ")");
    }

    /** Starts a sign-in with the session key of an earlier sign-in; returns that key. */
    public String getSessionKey() {
        String key = connection.getSessionKey();
        start(false, true);
        return key;
    }
}
