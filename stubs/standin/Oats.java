package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * STAND-IN trading server (not the real one): the OATS reports of a reporting user's accounts,
 * kept while the server runs. A client sends 35=U 6040=43 with 6336 its request id, 6338 the action,
 * 6337 the report id, 1 the account, 6339 the client order id, 6118 the report as XML, 6341 its
 * source. Action 1 files the report (a new one or over the one of the same id), 2 and 3 drop it,
 * 4 lists the reports of the user's accounts; each answer is a 35=U 6040=43 with the request id,
 * the action, the report id, 6335 the account and the XML; an unknown report, or no account of
 * the user, is answered with 58 the error.
 */
public class Oats implements Handler {
    public static final int OATS = 43;
    /** The feature of the logon answer that makes the session's user a reporting user. */
    public static final String FEATURE = "OATS";

    /** Per account, the reports by their id. */
    private final Map<String, Map<String, Message>> reports = new TreeMap<String, Map<String, Message>>();
    private final TradingServer server;

    public Oats(TradingServer server) {
        this.server = server;
    }

    /**
     * Whether the user reports orders: one of the users the option oats= names (comma separated),
     * by default the first user of the user file.
     */
    public static boolean isReporting(TradingServer server, String user) {
        List<String> users = server.getAccounts(user);
        String listed = server.getOption("oats", null);
        return listed == null ? users.contains("U1001") : java.util.Arrays.asList(listed.split(",")).contains(user);
    }

    public boolean handle(ClientSession session, Message message) {
        if (!"U".equals(message.getType()) || message.getInt(6040, 0) != OATS) {
            return false;
        }
        String reqId = message.get(6336);
        int action = message.getInt(6338, 0);
        List<String> accounts = session.getUser() == null ? new ArrayList<String>() : server.getAccounts(session.getUser());
        if (session.getUser() == null && message.get(1) != null) {
            accounts.add(message.get(1));
        }
        synchronized (reports) {
            if (action == 4) {
                for (String account : accounts) {
                    for (Message report : filed(account).values()) {
                        session.send(answer(reqId, 4, report));
                    }
                }
                return true;
            }
            String account = message.get(1);
            String id = message.get(6337);
            if (!accounts.contains(account) || id == null) {
                session.send(error(reqId, action, id, "No OATS reporting for account " + account));
            } else if (action == 1) {
                filed(account).put(id, message);
                session.send(answer(reqId, action, message));
            } else if (filed(account).remove(id) != null) {
                session.send(answer(reqId, action, message));
            } else {
                session.send(error(reqId, action, id, "Unknown OATS report " + id));
            }
        }
        return true;
    }

    private Map<String, Message> filed(String account) {
        Map<String, Message> map = reports.get(account);
        if (map == null) {
            map = new TreeMap<String, Message>();
            reports.put(account, map);
        }
        return map;
    }

    private static Message answer(String reqId, int action, Message report) {
        return new Message("U").add(6040, OATS).add(6336, reqId).add(6338, action).add(6337, report.get(6337))
                .add(6335, report.get(1)).add(6339, report.get(6339)).add(6118, report.get(6118)).add(6341, report.get(6341));
    }

    private static Message error(String reqId, int action, String id, String text) {
        return new Message("U").add(6040, OATS).add(6336, reqId).add(6338, action).add(6337, id).add(58, text);
    }
}
