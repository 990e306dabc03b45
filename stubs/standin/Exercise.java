package standin;

import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * STAND-IN trading server (not the real one): the option exercise service of its web side
 * (/service/exercise, see {@link WebServer}). A form posted with username, password, account and
 * action is answered from the account's option positions (the net contracts of its fills):
 * <ul>
 * <li>B (the list): an XML ListOfExerciseRequests, one ExerciseRequest (m_acctId, m_conid,
 * m_quantity) per long option position, less the contracts already exercised or lapsed;</li>
 * <li>C (the status): the same list of the requests made, exercises and lapses alike;</li>
 * <li>D (exercise) and E (lapse) of numofcontracts of the option conid: kept and answered in
 * plain text, or refused as an XML FAILURE where the account holds fewer contracts.</li>
 * </ul>
 * A wrong user or password is an XML FAILURE, an account not the user's an XML ERROR.
 */
public class Exercise {
    private final TradingServer server;
    /** Per account, per option conid: the contracts exercised or lapsed so far. */
    private final Map<String, Map<Integer, Integer>> requested = new LinkedHashMap<String, Map<Integer, Integer>>();

    public Exercise(TradingServer server) {
        this.server = server;
    }

    /** The answer to the posted form. */
    public synchronized String answer(String form) throws java.io.IOException {
        Map<String, String> fields = new LinkedHashMap<String, String>();
        for (String pair : form.trim().split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String user = fields.get("username");
        String password = user == null ? null : server.getPassword(user);
        if (password == null || !password.equals(fields.get("password"))) {
            return "<FAILURE type=\"login\">Wrong user name or password</FAILURE>";
        }
        String account = fields.get("account");
        if (!server.getAccounts(user).contains(account)) {
            return "<ERROR type=\"account\">No account " + account + " for " + user + "</ERROR>";
        }
        Map<Integer, Integer> done = requested.get(account);
        if (done == null) {
            done = new LinkedHashMap<Integer, Integer>();
            requested.put(account, done);
        }
        String action = fields.get("action");
        Map<Integer, Integer> open = positions(account);
        for (Map.Entry<Integer, Integer> entry : done.entrySet()) {
            Integer held = open.get(entry.getKey());
            open.put(entry.getKey(), (held == null ? 0 : held) - entry.getValue());
        }
        if ("B".equals(action) || "C".equals(action)) {
            StringBuilder xml = new StringBuilder("<ListOfExerciseRequests>");
            for (Map.Entry<Integer, Integer> entry : ("B".equals(action) ? open : done).entrySet()) {
                if (entry.getValue() > 0) {
                    xml.append("<ExerciseRequest><m_acctId>").append(account).append("</m_acctId><m_conid>").append(entry.getKey())
                            .append("</m_conid><m_quantity>").append(entry.getValue()).append("</m_quantity></ExerciseRequest>");
                }
            }
            return xml.append("</ListOfExerciseRequests>").toString();
        }
        if (!"D".equals(action) && !"E".equals(action)) {
            return "<ERROR type=\"action\">Unknown action " + action + "</ERROR>";
        }
        int conid;
        int count;
        try {
            conid = Integer.parseInt(fields.get("conid"));
            count = Integer.parseInt(fields.get("numofcontracts"));
        } catch (RuntimeException e) {
            return "<ERROR type=\"request\">The contract id and the number of contracts must be numbers</ERROR>";
        }
        Integer held = open.get(conid);
        if (count <= 0 || held == null || held < count) {
            return "<FAILURE type=\"quantity\">Account " + account + " holds " + (held == null ? 0 : held) + " contracts of "
                    + conid + ", not " + count + "</FAILURE>";
        }
        Integer before = done.get(conid);
        done.put(conid, (before == null ? 0 : before) + count);
        Instrument option = server.getInstruments().get(conid);
        String what = "D".equals(action) ? "Exercise" : "Lapse";
        server.log(what + " of " + count + " " + option + " for " + account);
        return what + " request of " + count + " " + Contracts.description(option) + " submitted for " + account;
    }

    /** The account's net contracts per option conid, from its fills. */
    private Map<Integer, Integer> positions(String account) {
        Map<Integer, Integer> positions = new LinkedHashMap<Integer, Integer>();
        for (Fills.Fill fill : server.getFills().get(account)) {
            if ("OPT".equals(fill.instrument.getSecType())) {
                Integer held = positions.get(fill.instrument.getConid());
                positions.put(fill.instrument.getConid(), (held == null ? 0 : held) + fill.getSignedShares());
            }
        }
        return positions;
    }
}
