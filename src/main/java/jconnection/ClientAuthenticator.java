/*
 * Bridges authentication callbacks between the authentication layer and a FixConnection and its
 * owner. A small state field (DONE, INIT, AUTH) tracks where the sign-in stands: it starts at
 * DONE, the set methods move it forward, and the failure, lockout and post-authentication paths
 * return it to DONE. In token mode, which the owner decides, most calls are forwarded to the owner
 * cast to TokenAuthClient. Otherwise they go to the connection or are only logged. Success ends in
 * startPostAuthenticate, which marks the connection authenticated on a separate thread.
 */
package jconnection;

import java.util.Date;

import ji18n.Language;

import jutils.AdjustmentSettings;
import jutils.NamedThread;

class ClientAuthenticator implements jauthentication.AuthClient, jauthentication.TokenAuthClient {
    final FixConnection connection;

    /**
     * Starts at DONE, so in password mode isAuthenticating reports false until setAuthState is
     * called.
     */
    private JTSConnection$AuthClientState state;

    ClientAuthenticator(FixConnection connection) {
        this.connection = connection;
        this.state = JTSConnection$AuthClientState.DONE;
    }

    public void setInitState() {
        state = JTSConnection$AuthClientState.INIT;
    }

    public void setAuthState() {
        state = JTSConnection$AuthClientState.AUTH;
    }

    /**
     * In token mode the owner decides, but only while the state is INIT; in token mode with any
     * other state the answer is false. In password mode the answer is true exactly while the state
     * is AUTH.
     */
    public boolean isAuthenticating() {
        if (ConnectionFlags.FLAG != 0 || isTokenAuth()) {
            if (ConnectionFlags.FLAG != 0 || this.state == JTSConnection$AuthClientState.INIT) {
                return ((jauthentication.TokenAuthClient) FixConnection.getOwner(connection)).isAuthenticating();
            } else {
                return false;
            }
        }
        if (this.state == JTSConnection$AuthClientState.AUTH)
            return true;
        return false;
    }

    public void onAuthFailed(String reason) {
        connection.reportFailure(reason);    // Auth failed
        this.state = JTSConnection$AuthClientState.DONE;
    }

    /**
     * Token mode hands the message to the owner. Password mode passes it through
     * connection.redirect with the same type and sequence.
     */
    public void sendAuthMessage(String msgType, int sequence) {
        if (ConnectionFlags.FLAG != 0 || isTokenAuth()) {
            ((jauthentication.TokenAuthClient) FixConnection.getOwner(connection)).sendAuthMessage(msgType, sequence);
            return;
        }
        connection.redirect(msgType, sequence);
    }

    /**
     * State goes to DONE before the thread starts, so isAuthenticating is already false when
     * PostAuthenticateTask runs. The remaining work runs off the calling thread, under the shared
     * lock that task takes.
     */
    public void startPostAuthenticate() {
        this.state = JTSConnection$AuthClientState.DONE;

        NamedThread t = new NamedThread(new PostAuthenticateTask(this), "PostAuthenticate");
        t.start();
    }

    /**
     * When the connection reports login-ready, a fixed unavailability text replaces the localized
     * bad-username message.
     */
    public void onBadUsername() {
        if (ConnectionFlags.FLAG != 0 || FixConnection.isLoginReadyAccessor(this.connection)) {
            connection.reportFailure("The demo system is not currently available. Please try again later.");
        } else {
            connection.reportFailure(Language.get("BadUsername"));
        }
        this.state = JTSConnection$AuthClientState.DONE;
    }

    /**
     * Only the login-ready case gets a distinct password message. Otherwise the same localized
     * BadUsername text as in onBadUsername is reported.
     */
    public void onBadPassword() {
        if (ConnectionFlags.FLAG == 0) {
            if (FixConnection.isLoginReadyAccessor(connection)) {
                connection.reportFailure("The password entered is invalid.");
            } else {
                connection.reportFailure(Language.get("BadUsername"));
            }
        } else {
            connection.reportFailure(Language.get("BadUsername"));
        }
        this.state = JTSConnection$AuthClientState.DONE;
    }

    /**
     * The owner asks the user which session stays; the state stays as it is until the sign-in
     * goes on or ends.
     */
    public void onCompetingSession(jauthentication.AuthState authState, String userId, Date conTime) {
        FixConnection.getOwner(connection).handleCompetingSession(authState, userId, conTime);
    }

    /**
     * The connection handles the lockout before the state returns to DONE.
     */
    public void handleLockout() {
        connection.onLockout();
        this.state = JTSConnection$AuthClientState.DONE;
    }

    /**
     * Responses go to an owner that takes authentication callbacks itself; any other owner learns
     * the outcome through the connection, so the response is only logged.
     */
    public void onAuthResponse(jauthentication.AuthResult msgType) {
        if (FixConnection.getOwner(connection) instanceof jauthentication.AuthClient) {
            ((jauthentication.AuthClient) FixConnection.getOwner(connection)).onAuthResponse(msgType);
            return;
        }
        AdjustmentSettings.logInfo("Authentication response " + msgType);
    }

    /**
     * Uses the same routing as onAuthResponse. The new token and expiry go only to an owner that
     * is an AuthClient; otherwise just the result and expiry are logged.
     */
    public void onAuthResponseWithDate(jauthentication.AuthResult msgType, String sNewToken, Date dExpires) {
        if (FixConnection.getOwner(connection) instanceof jauthentication.AuthClient) {
            ((jauthentication.AuthClient) FixConnection.getOwner(connection)).onAuthResponseWithDate(msgType, sNewToken, dExpires);
            return;
        }
        AdjustmentSettings.logInfo("Authentication response " + msgType + " until " + dExpires);
    }

    /**
     * Token mode is decided by the owner: an owner that is not a TokenAuthClient means password
     * mode, and the instanceof check guards the cast.
     */
    public boolean isTokenAuth() {
        if (ConnectionFlags.FLAG != 0 || (FixConnection.getOwner(connection) instanceof jauthentication.TokenAuthClient))
            return ((jauthentication.TokenAuthClient) FixConnection.getOwner(connection)).isTokenAuth();
        return false;
    }


    /**
     * Outside token mode there is no token to check, so the result is false and an error is
     * logged.
     */
    public boolean validateToken() {
        if (isTokenAuth())
            return ((jauthentication.TokenAuthClient) FixConnection.getOwner(connection)).validateToken();
        AdjustmentSettings.logError("Incorrect authentication mode, no token");
        return false;
    }

    /**
     * Only token mode stores the password, through the owner. In password mode the value is
     * dropped with an error log.
     */
    public void setPassword(String password) {
        if (ConnectionFlags.FLAG != 0 || isTokenAuth()) {
            ((jauthentication.TokenAuthClient) FixConnection.getOwner(connection)).setPassword(password);
            return;
        }
        AdjustmentSettings.logError("Incorrect authentication mode, password not set");
    }

    public void setAuthBytes(byte bytes[]) {
        if (ConnectionFlags.FLAG != 0 || isTokenAuth()) {
            ((jauthentication.TokenAuthClient) FixConnection.getOwner(connection)).setAuthBytes(bytes);
            return;
        }
        AdjustmentSettings.logError("Incorrect authentication mode:" + bytes);
    }

    /**
     * Unlike the other setters, this checks the owner type directly rather than calling
     * isTokenAuth. A TokenAuthClient owner therefore gets the username even when it reports
     * password mode; any other owner gets nothing, with no log.
     */
    public void setUsername(String username) {
        if (ConnectionFlags.FLAG != 0 || FixConnection.getOwner(connection) instanceof jauthentication.TokenAuthClient) {
            ((jauthentication.TokenAuthClient) FixConnection.getOwner(connection)).setUsername(username);
            return;
        }
    }
}
