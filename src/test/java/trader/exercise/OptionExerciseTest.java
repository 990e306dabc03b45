package trader.exercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Properties;

import org.junit.After;
import org.junit.Test;

import jclient.AppContext;
import jclient.login.LoginInfo;
import jclient.login.LoginState;

import jconnection.CredentialsHandler;

import jutils.UserInfo;

import standin.Fills;
import standin.TradingServer;
import standin.WebServer;

import trader.common.url.UrlDispatcher;
import trader.exercise.data.OptionExerciseProxy;

/**
 * The exercise service under the service address lists the options the account holds; an
 * exercise and a lapse take from them, a request for more contracts than are left is refused.
 */
public class OptionExerciseTest {
    private TradingServer server;
    private final String userId = UserInfo.getUserId();
    private final String usersDir = UserInfo.getUsersDir();

    @After
    public void tearDown() {
        server.close();
        System.clearProperty(UrlDispatcher.SERVICE_URL_PROPERTY);
        // the tests after this one get a session of their own, with no signed-in user
        AppContext.getInstance().setSettingsDir(System.getProperty("user.dir"));
        UserInfo.setUserId(userId);
        UserInfo.setUsersDir(usersDir);
        new AppContext() {
        };
    }

    @Test
    public void exercisesAndLapsesTakeFromTheOptionsHeld() throws Exception {
        Properties options = new Properties();
        options.setProperty("http", "0");
        server = TradingServer.start(0, new File("stubs/standin/users.txt"), options);
        for (Object handler : server.getHandlers()) {
            if (handler instanceof WebServer) {
                System.setProperty(UrlDispatcher.SERVICE_URL_PROPERTY, "http://localhost:" + ((WebServer) handler).getPort() + "/service");
            }
        }
        server.getFills().add(new Fills.Fill("U1001", "e1", "c1", "o1", server.getInstruments().get(4008), '1', 5, 87.0, 4.25,
                System.currentTimeMillis()));
        // the signed-in user's directory goes to a directory of the test's own
        AppContext.getInstance().setSettingsDir(java.nio.file.Files.createTempDirectory("exercise").toString());
        LoginInfo info = new LoginInfo();
        info.setLoginState(new LoginState("demo1", "demo1pass", null));
        // the session of a live logon may send exercise requests
        new AppContext(null, null, new CredentialsHandler(info, info.getLoginState())).getOptions().getExercise().setAllowed(true);
        OptionExerciseProxy proxy = new OptionExerciseProxy();

        assertEquals(5, proxy.getExerciseRequests("U1001").get("4008").get("U1001").getQuantity());
        assertFalse(OptionExerciseProxy.isFailureResponse(proxy.exerciseOption("4008", "2", null, "U1001")));
        assertTrue(OptionExerciseProxy.isFailureResponse(proxy.lapseOption("4008", "4", null, "U1001")));
        assertFalse(OptionExerciseProxy.isFailureResponse(proxy.lapseOption("4008", "1", null, "U1001")));
        assertEquals(2, proxy.getExerciseRequests("U1001").get("4008").get("U1001").getQuantity());
        assertEquals(3, proxy.getRequestStatus("U1001").get("4008").get("U1001").getQuantity());
    }
}
