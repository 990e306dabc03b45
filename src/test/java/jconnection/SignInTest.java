package jconnection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.Properties;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import jclient.login.LoginInfo;
import jclient.login.LoginState;

import jfix.FieldDecoder;

import standin.TradingServer;

/**
 * The sign-in as the login window starts it (SessionHandler.connect → FixConnection.login) against
 * the stand-in server. The login window is a frame and needs a screen, and the session handler
 * works on it, so the connection's owner here only records what the connection tells it.
 */
public class SignInTest {
    private TradingServer server;
    /** What the connection told its owner, in order: the call's name and its first argument. */
    private final BlockingQueue<Object[]> told = new LinkedBlockingQueue<Object[]>();

    @Before
    public void startServer() throws Exception {
        server = TradingServer.start(0, new File("stubs/standin/users.txt"), new Properties());
    }

    @After
    public void stopServer() {
        server.close();
    }

    private FixConnection login(String user, String password) {
        final LoginInfo info = new LoginInfo();
        info.getConnection().setHostAndPort("localhost", server.getPort());
        final AuthHandler session = (AuthHandler) Proxy.newProxyInstance(AuthHandler.class.getClassLoader(),
                new Class[] { AuthHandler.class }, (proxy, method, args) -> {
                    told.add(new Object[] { "session." + method.getName(), args[0] });
                    return null;
                });
        FixConnection connection = new FixConnection((ConnectionHost) Proxy.newProxyInstance(ConnectionHost.class.getClassLoader(),
                new Class[] { ConnectionHost.class }, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getLoginInfo":
                            return info;
                        case "getSessionMode":
                            return "S";
                        case "startSession":
                            return session;
                        case "sendMessage":
                            return null;
                        default:
                            told.add(new Object[] { method.getName(), args == null ? null : args[0] });
                            return null;
                    }
                }));
        connection.setLoginInfo(info);
        connection.login(new LoginState(user, password, null));
        return connection;
    }

    private Object[] next() throws InterruptedException {
        Object[] call = told.poll(20, TimeUnit.SECONDS);
        assertNotNull("timed out", call);
        return call;
    }

    /**
     * A listed user signs in: the session starts with the server's logon answer, which lists the
     * user's accounts and the features of the server; the connection stays up, its endpoint
     * valid as the server said.
     */
    @Test
    public void aListedUserSignsInAndTheSessionStarts() throws Exception {
        FixConnection connection = login("demo2", "demo2pass");
        Object[] call = next();
        assertEquals("session.start", call[0]);
        FieldDecoder answer = FieldDecoder.parse((String) call[1]);
        assertEquals("A", answer.get(35));
        assertEquals("U2001,U2002", answer.get(6095));
        assertTrue(answer.getBoolean(6517));
        assertTrue(connection.isConnected());
        assertTrue(connection.isAuthComplete());
        assertTrue(connection.getEndpoint().isValid());
        connection.disconnect(9);
    }

    /**
     * A wrong password is reported as such and no session starts; the third one in a row locks the
     * user out, and so does the right password while the lock lasts. An unknown user gets the
     * client's bad-user report.
     */
    @Test
    public void aWrongPasswordIsReportedAndTheThirdLocksTheUserOut() throws Exception {
        FixConnection first = login("demo1", "wrong");
        assertEquals("showError", next()[0]);
        assertFalse(first.isAuthComplete());
        login("demo1", "wrong");
        assertEquals("The password entered is invalid.", next()[1]);
        login("demo1", "wrong");
        assertEquals("onLockout", next()[0]);
        login("demo1", "demo1pass");
        assertEquals("onLockout", next()[0]);
        login("nobody", "demo1pass");
        assertEquals("The demo system is not currently available. Please try again later.", next()[1]);
        assertNull(told.poll(1, TimeUnit.SECONDS));
    }

    /**
     * A second sign-in of a signed-in user reaches the competing-session prompt with the user and
     * the time of the other session; once the user keeps the new session (reset), it signs in and
     * the other one is ended.
     */
    @Test
    public void aSecondSignInOfTheUserReachesTheCompetingSessionPrompt() throws Exception {
        FixConnection other = login("demo1", "demo1pass");
        assertEquals("session.start", next()[0]);
        login("demo1", "demo1pass");
        Object[] call = next();
        assertEquals("handleCompetingSession", call[0]);
        ((jauthentication.AuthState) call[1]).reset();
        assertEquals("session.start", next()[0]);
        for (int i = 0; i < 100 && other.isConnected(); i++) {
            Thread.sleep(100);
        }
        assertFalse(other.isConnected());
    }

    /**
     * A batch of messages that ends after its connection dropped is let go, so the messages of the
     * next sign-in on the connection are sent rather than buffered.
     */
    @Test
    public void aBatchEndedAfterTheConnectionDroppedDoesNotHoldBackLaterMessages() throws Exception {
        FixConnection connection = login("demo2", "demo2pass");
        assertEquals("session.start", next()[0]);
        connection.runCompressed(() -> connection.disconnect(9));
        assertFalse(connection.isConnected());
        assertFalse(connection.isCompressing());
    }
}
