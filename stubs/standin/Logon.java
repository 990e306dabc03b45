package standin;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * STAND-IN trading server (not the real one): the sign-in. A user request (35=BE: 553 name, 554
 * password) is checked against the user file and answered by a user response (35=BF, 926 status:
 * 1 signed in (6950=Y: the endpoint reached is valid), 3 unknown user, 4 wrong password, 9 locked out, 10 another session of the user is
 * signed in, with 553 and its sign-in time in 60). The third wrong password in a row locks the user
 * out for a minute. A request with 6959=Y ends the user's other sessions and signs in. The client's
 * logon (35=A) that follows is answered with the features the server offers (and OATS for a
 * user who reports orders, Oats.isReporting), the user's
 * accounts and the market data farm, which serves every exchange. The licence service is never
 * announced.
 */
public class Logon implements Handler {
    static final String SIGNED_IN_AT = "logon.time";
    private static final int LOCK_AFTER = 3;
    /** The version of the server the logon answer gives (6960): the client offers what-if margining from 26 on. */
    static final int VERSION = 30;
    private static final long LOCK_MS = 60000L;

    private final TradingServer server;
    /** Per user: wrong passwords in a row, and the time of the last one. */
    private final Map<String, long[]> failures = new HashMap<String, long[]>();

    public Logon(TradingServer server) {
        this.server = server;
    }

    public boolean handle(ClientSession session, Message message) {
        if ("BE".equals(message.getType())) {
            session.send(signIn(session, message));
            return true;
        }
        if ("A".equals(message.getType()) && session.getUser() != null) {
            session.send(new Message("A")
                    .add(6960, VERSION)
                    .add(6517, "Y")
                    .add(6546, "Y")
                    .add(6541, "Y")
                    .add(6542, features(session.getUser()))
                    .add(6095, join(server.getAccounts(session.getUser())))
                    .add(6150, MarketData.FARM + ":*")
                    .add(6543, Algos.DESTINATIONS));
            return true;
        }
        return false;
    }

    /**
     * The features of the server, FORCEBLOTTER for a user who works the tickets of the order
     * management system (Blotter.isBlotterUser), and OATS for a user who reports orders (Oats.isReporting).
     */
    private String features(String user) {
        String features = server.getOption("features", "");
        if (Blotter.isBlotterUser(server, user)) {
            features = features.isEmpty() ? Blotter.FEATURE : features + "," + Blotter.FEATURE;
        }
        if (!Oats.isReporting(server, user)) {
            return features;
        }
        return features.isEmpty() ? Oats.FEATURE : features + "," + Oats.FEATURE;
    }

    private Message signIn(ClientSession session, Message request) {
        String user = request.get(553);
        String password = server.getPassword(user);
        Message answer = new Message("BF").add(553, user);
        if (password == null) {
            return answer.add(926, 3);
        }
        synchronized (failures) {
            long[] failed = failures.get(user);
            long now = System.currentTimeMillis();
            if (failed != null && failed[0] >= LOCK_AFTER) {
                if (now - failed[1] < LOCK_MS) {
                    return answer.add(926, 9);
                }
                failed = null;
            }
            if (!password.equals(request.get(554))) {
                failed = failed == null ? new long[] {0, 0} : failed;
                failed[0]++;
                failed[1] = now;
                failures.put(user, failed);
                server.log(user + ": wrong password (" + failed[0] + " in a row)");
                return answer.add(926, failed[0] >= LOCK_AFTER ? 9 : 4);
            }
            failures.remove(user);
        }
        for (ClientSession other : server.getSessions()) {
            if (other != session && user.equals(other.getUser())) {
                if (!"Y".equals(request.get(6959))) {
                    return answer.add(926, 10).add(60, utc((Long) other.getState(SIGNED_IN_AT)));
                }
                server.log(user + ": other session " + other + " ended");
                other.close();
            }
        }
        session.setUser(user);
        session.setState(SIGNED_IN_AT, Long.valueOf(System.currentTimeMillis()));
        server.log(user + " signed in");
        return answer.add(926, 1).add(6950, "Y");
    }

    private static String utc(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd-HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(time));
    }

    private static String join(List<String> values) {
        StringBuilder sb = new StringBuilder();
        for (String value : values) {
            sb.append(sb.length() > 0 ? "," : "").append(value);
        }
        return sb.toString();
    }
}
