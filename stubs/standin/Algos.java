package standin;

import java.util.LinkedHashMap;
import java.util.Map;

import org.w3c.dom.Element;

/**
 * STAND-IN trading server (not the real one): the algos it runs, from its own list (VWAP: at most
 * a share of the market's volume, maxPctVol percent; TWAP: evenly over duration minutes, at the
 * quote or, strategyType Midpoint, at the midpoint), all of them at SMART for stocks.
 * <ul>
 * <li>The logon answer lists the algo destinations of each type (6543 {@code STK=SMART}).</li>
 * <li>An algo request (35=c 320=AlgoParams, 167 type or 6008 conid, 100 destination) is answered
 * with 35=U 6040=90 320=AlgoParams 6118 the algos of that kind with their destination
 * ({@code VWAP=SMART;TWAP=SMART}), empty for other kinds.</li>
 * <li>A queued request {@code <AlgoDefinitionRequest>} (35=W) names an algo: the answer (35=W, 320
 * its id, 6118) is {@code <AlgoDefinitions>} with an {@code <Exchange>} that runs it, its
 * {@code <Algorithm>} and each {@code <Param key default values min max required>}; no exchange for
 * an algo it does not run.</li>
 * </ul>
 * The orders handler checks an algo order's parameters here (check) and works it by them (slice).
 */
public class Algos implements Handler {
    private static final int ALGO_PARAMS = 90;
    private static final String DESTINATION = "SMART";
    private static final String TYPE = "STK";
    /** The algo destinations of each type, as the logon answer lists them (6543) */
    public static final String DESTINATIONS = TYPE + "=" + DESTINATION;

    /** Each algo: its name, then its parameters as key|default|values or min-max|required */
    private static final String[][] ALGOS = {
        { "VWAP", "maxPctVol|10|1-50|required", "noTakeLiq|0|0,1|" },
        { "TWAP", "duration|5|1-390|required", "strategyType|Marketable|Marketable,Midpoint|" },
    };

    private final TradingServer server;

    public Algos(TradingServer server) {
        this.server = server;
    }

    public boolean handle(ClientSession session, Message message) {
        if ("c".equals(message.getType()) && "AlgoParams".equals(message.get(320))) {
            Instrument instrument = server.getInstruments().get(message.getInt(6008, 0));
            String type = instrument != null ? instrument.getSecType() : message.get(167);
            StringBuilder algos = new StringBuilder();
            for (int i = 0; TYPE.equals(type) && i < ALGOS.length; i++) {
                algos.append(ALGOS[i][0]).append('=').append(DESTINATION).append(';');
            }
            session.send(new Message("U").add(6040, ALGO_PARAMS).add(320, "AlgoParams").add(6118, algos.toString()));
            return true;
        }
        Element request = "W".equals(message.getType()) && message.get(6118) != null ? Scanner.parse(message.get(6118)) : null;
        if (request == null || !"AlgoDefinitionRequest".equals(request.getTagName())) {
            return false;
        }
        String algo = text(request, "algo");
        StringBuilder xml = new StringBuilder("<AlgoDefinitions algo=\"").append(algo).append("\">");
        String[] params = find(algo);
        if (params != null) {
            xml.append("<Exchange name=\"").append(DESTINATION).append("\"><Algorithm name=\"").append(algo).append("\">");
            for (int i = 1; i < params.length; i++) {
                String[] p = params[i].split("\\|", -1);
                xml.append("<Param key=\"").append(p[0]).append("\" default=\"").append(p[1]).append('"');
                if (p[2].contains(",")) {
                    xml.append(" values=\"").append(p[2]).append('"');
                } else {
                    xml.append(" min=\"").append(p[2].split("-")[0]).append("\" max=\"").append(p[2].split("-")[1]).append('"');
                }
                xml.append(p[3].length() > 0 ? " required=\"true\"/>" : "/>");
            }
            xml.append("</Algorithm></Exchange>");
        }
        session.send(new Message("W").add(320, text(request, "id")).add(6118, xml.append("</AlgoDefinitions>").toString()));
        return true;
    }


    /** The parameters (key=value;...) of an algo order (848) as a map. */
    public static Map<String, String> params(String text) {
        Map<String, String> values = new LinkedHashMap<String, String>();
        for (String pair : text == null ? new String[0] : text.split(";")) {
            int at = pair.indexOf('=');
            if (at > 0) {
                values.put(pair.substring(0, at), pair.substring(at + 1));
            }
        }
        return values;
    }

    /** Why the server does not run the algo with the parameters for the instrument; null when it does. */
    public String check(String algo, Map<String, String> values, Instrument instrument) {
        String[] params = find(algo);
        if (params == null || !TYPE.equals(instrument.getSecType())) {
            return "The algo " + algo + " is not offered for " + instrument.getSymbol();
        }
        for (int i = 1; i < params.length; i++) {
            String[] p = params[i].split("\\|", -1);
            String value = values.get(p[0]);
            if (value == null || value.length() == 0) {
                if (p[3].length() > 0) {
                    return "The algo parameter " + p[0] + " is missing";
                }
            } else if (p[2].contains(",") ? !("," + p[2] + ",").contains("," + value + ",") : !inRange(value, p[2])) {
                return "The algo parameter " + p[0] + " does not take " + value;
            }
        }
        return null;
    }

    /**
     * How many shares of the algo order may fill now, of what its trade size at most offers: VWAP
     * maxPctVol percent of the market's trades (at least one share), TWAP what brings its fills to
     * the part of its duration passed since it started.
     */
    public int slice(String algo, Map<String, String> values, int quantity, int filled, long start, long now, int market) {
        if ("VWAP".equals(algo)) {
            return Math.max(1, (int) (market * number(values.get("maxPctVol"), 10) / 100));
        }
        double part = Math.min(1, (now - start) / (number(values.get("duration"), 5) * 60000));
        return Math.max(0, (int) Math.ceil(quantity * part) - filled);
    }

    /** Whether the algo order fills at the midpoint rather than at the quote. */
    public static boolean atMidpoint(Map<String, String> values) {
        return "Midpoint".equals(values.get("strategyType"));
    }

    private static String[] find(String algo) {
        for (String[] params : ALGOS) {
            if (params[0].equals(algo)) {
                return params;
            }
        }
        return null;
    }

    private static boolean inRange(String value, String range) {
        double number = number(value, Double.NaN);
        return number >= Double.parseDouble(range.split("-")[0]) && number <= Double.parseDouble(range.split("-")[1]);
    }

    private static double number(String text, double otherwise) {
        try {
            return Double.parseDouble(text.trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    private static String text(Element parent, String tag) {
        return parent.getElementsByTagName(tag).getLength() == 0 ? "" : parent.getElementsByTagName(tag).item(0).getTextContent().trim();
    }
}
