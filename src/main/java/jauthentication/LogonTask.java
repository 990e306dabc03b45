package jauthentication;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import javax.swing.SwingUtilities;

import jclient.login.LoginInfo;
import jclient.login.LoginResult;
import jclient.login.LoginState;

import jconnection.Compressor;
import jconnection.Endpoint;
import jconnection.FixConnection;
import jconnection.MessageDispatcher;

import jfix.FieldDecoder;
import jfix.FixMessage;

import jutils.AdjustmentSettings;

/**
 * The sign-in exchange with the server, before the session starts: the user's name and password
 * (or session token) go out as a user request (35=BE), and the server's user response (35=BF)
 * decides which callback of the client runs. A competing session of the same user is handed to
 * the client, which asks the user; reset then signs in again, ending the other session.
 */
public class LogonTask extends MessageDispatcher implements AuthState {
    /** User request and response, and their fields. */
    private static final String USER_REQUEST = "BE";
    private static final String USER_RESPONSE = "BF";
    private static final int USER_REQUEST_TYPE = 924;
    private static final int USERNAME = 553;
    private static final int PASSWORD = 554;
    private static final int USER_STATUS = 926;
    private static final int USER_STATUS_TEXT = 927;
    private static final int SESSION_TOKEN = 6951;
    private static final int END_OTHER_SESSION = 6959;
    private static final int OTHER_SESSION_TIME = 60;
    private static final int ENDPOINT_VALID = 6950;

    /** Values of the user status. */
    private static final int LOGGED_IN = 1;
    private static final int USER_NOT_RECOGNISED = 3;
    private static final int PASSWORD_INCORRECT = 4;
    private static final int LOCKED_OUT = 9;
    private static final int COMPETING_SESSION = 10;

    /** The connection event of a sign-in that failed. */
    private static final int LOCKOUT_EVENT = 7;

    private final FixConnection connection;
    private final AuthClient client;
    private final LoginInfo loginInfo;

    public LogonTask(FixConnection connection, AuthClient client, LoginInfo loginInfo) {
        super("LogonTask", connection.getReceiver());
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
        if (loginInfo == null || AdjustmentSettings.isEmpty(loginInfo.getUsername())) {
            client.onBadUsername();
            return;
        }
        sendRequest(false);
    }

    /** Starts a sign-in with the session key of an earlier sign-in; returns that key. */
    public String getSessionKey() {
        String key = connection.getSessionKey();
        start(false, true);
        return key;
    }

    /** The user keeps this session: the sign-in is made again, and the other session ends. */
    public void reset() {
        sendRequest(true);
    }

    /**
     * Writes the user request as a message of its own: the session's numbering starts only with
     * the logon (35=A) that follows a successful sign-in.
     */
    private void sendRequest(boolean endOtherSession) {
        LoginState state = loginInfo.getLoginState();
        StringBuffer sb = new StringBuffer();
        FixMessage.appendTag(sb, 35, USER_REQUEST);
        FixMessage.appendIntTag(sb, USER_REQUEST_TYPE, 1);
        FixMessage.appendTag(sb, USERNAME, loginInfo.getUsername());
        FixMessage.appendTag(sb, PASSWORD, loginInfo.getPassword());
        FixMessage.appendTag(sb, SESSION_TOKEN, state.getSessionToken());
        if (endOtherSession) {
            FixMessage.appendTag(sb, END_OTHER_SESSION, "Y");
        }
        FixMessage.appendChecksum(sb, sb.toString());
        byte[] data = new Compressor().compress(sb.toString().getBytes());
        try {
            connection.writeBytes(data, 0, data.length);
        } catch (IOException ex) {
            AdjustmentSettings.logError("Error sending the sign-in - " + ex);
            client.onAuthFailed(ex.getMessage());
        }
    }

    @Override
    public void handleData(byte data[], int offset, int length) {
    }

    @Override
    public void processData(byte data[], int offset, int length) {
    }

    /**
     * The server's user response: signed in (with whether the endpoint reached is a valid one),
     * an unknown user, a wrong password, a locked user, a competing session, or another reason
     * given as text.
     */
    @Override
    public void handleMessage(String msg, byte data[], int offset) {
        FieldDecoder fields = FieldDecoder.parse(msg);
        if (!USER_RESPONSE.equals(fields.get(35))) {
            AdjustmentSettings.logDetail("Sign-in: message ignored [" + fields.get(35) + "]");
            return;
        }
        switch (fields.getInt(USER_STATUS)) {
            case LOGGED_IN:
                Endpoint endpoint = new Endpoint(connection.getEndpoint().getHost(), connection.getEndpoint().getRemotePort());
                endpoint.setValid(fields.getBoolean(ENDPOINT_VALID));
                connection.onLoginResult(new LoginResult(endpoint));
                client.startPostAuthenticate();
                break;
            case USER_NOT_RECOGNISED:
                client.onBadUsername();
                break;
            case PASSWORD_INCORRECT:
                client.onBadPassword();
                break;
            case LOCKED_OUT:
                // the client tells the user on the event thread; the locked sign-in ends there
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        client.handleLockout();
                        connection.disconnect(LOCKOUT_EVENT);
                    }
                });
                break;
            case COMPETING_SESSION:
                client.onCompetingSession(this, fields.get(USERNAME), parseTime(fields.get(OTHER_SESSION_TIME)));
                break;
            default:
                client.onAuthFailed(fields.get(USER_STATUS_TEXT));
                break;
        }
    }

    /** A time in the FIX form (UTC, yyyyMMdd-HH:mm:ss); now where it is missing or unreadable. */
    private static Date parseTime(String text) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd-HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return text == null ? new Date() : format.parse(text);
        } catch (ParseException ex) {
            return new Date();
        }
    }
}
