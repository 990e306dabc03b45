package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * STAND-IN trading server (not the real one): the alerts it keeps for each user and watches on its
 * price path. A client sends an alert (35=U 6040=101: 11 id, 6101 name, 58 message, 59 time in
 * force, 432 expiry, 6102 repeat, 6104 suspended, 6105 conditions kind,conid,symbol,value;...),
 * cancels one (6040=102) or asks for all of its user (6040=103). Each answer is the alert's state
 * (6040=104: its fields, 39 state); every second the server checks the conditions of the working
 * alerts: a price condition holds once the price crossed its value from where it was when the
 * alert was sent, a volume condition once the day's volume reached it, an interval once its
 * minutes passed. An alert whose conditions all hold triggers (104 with 6106=1 and 6107 what was
 * met) in the connection that sent it or asked for it last, and is done unless it repeats.
 */
public class Alerts implements Handler {
    private static final int SUBMIT = 101;
    private static final int CANCEL = 102;
    private static final int LIST = 103;
    private static final int STATUS = 104;
    /** The fields of an alert that its state repeats */
    private static final int FIELDS[] = {11, 6101, 58, 59, 432, 6102, 6104, 6105};

    private final TradingServer server;
    /** The alerts of each user, by alert id */
    private final Map<String, Map<String, Kept>> alerts = new HashMap<String, Map<String, Kept>>();

    /**
     * One alert as the server keeps it: what the client sent, the connection that sent it or asked
     * for it last, its state, and where its watch started.
     */
    private static class Kept {
        Message fields;
        ClientSession session;
        char state = 'D';
        String reason;
        long start;
        /** Per condition: the price when the watch started */
        double[] startPrices;
    }

    public Alerts(TradingServer server) {
        this.server = server;
        Timer timer = new Timer("standin-alerts", true);
        timer.schedule(new TimerTask() {
            public void run() {
                watch(System.currentTimeMillis());
            }
        }, 1000, 1000);
    }

    public boolean handle(ClientSession session, Message message) {
        if (!"U".equals(message.getType())) {
            return false;
        }
        int kind = message.getInt(6040, 0);
        String user = session.getUser() == null ? "" : session.getUser();
        if (kind == SUBMIT) {
            Kept alert = new Kept();
            alert.fields = message;
            alert.session = session;
            start(alert, System.currentTimeMillis());
            synchronized (this) {
                userAlerts(user).put(message.get(11), alert);
            }
            session.send(status(alert, null));
        } else if (kind == CANCEL) {
            synchronized (this) {
                userAlerts(user).remove(message.get(11));
            }
        } else if (kind == LIST) {
            List<Kept> kept;
            synchronized (this) {
                kept = new ArrayList<Kept>(userAlerts(user).values());
            }
            for (Kept alert : kept) {
                alert.session = session;
                session.send(status(alert, null));
            }
        } else {
            return false;
        }
        return true;
    }

    private Map<String, Kept> userAlerts(String user) {
        Map<String, Kept> kept = alerts.get(user);
        if (kept == null) {
            kept = new LinkedHashMap<String, Kept>();
            alerts.put(user, kept);
        }
        return kept;
    }

    /** The watch of the alert starts now; an alert whose conditions the server cannot watch is rejected. */
    private void start(Kept alert, long now) {
        String conditions[] = conditions(alert);
        alert.start = now;
        alert.startPrices = startPrices(conditions, now);
        if (conditions.length == 0) {
            reject(alert, "The alert has no conditions");
        }
        String reason = check(conditions);
        if (reason != null) {
            reject(alert, reason);
        }
    }

    /** Why the server cannot watch the conditions (kind,conid,symbol,value each); null when it can. Conditional orders are watched the same way. */
    String check(String conditions[]) {
        String reason = null;
        for (int i = 0; i < conditions.length; i++) {
            String part[] = (conditions[i] + ",,,,").split(",", -1);
            Instrument instrument = server.getInstruments().get(toInt(part[1]));
            boolean value = toDouble(part[3]) >= 0;
            if ("INTERVAL".equals(part[0]) ? !value : !value || instrument == null
                    || !"PRICE".equals(part[0]) && !"VOLUME".equals(part[0])) {
                reason = "Cannot watch the condition " + conditions[i];
            }
        }
        return reason;
    }

    /** The prices of the conditions' instruments now, where a price condition starts from. */
    double[] startPrices(String conditions[], long now) {
        double prices[] = new double[conditions.length];
        for (int i = 0; i < conditions.length; i++) {
            Instrument instrument = server.getInstruments().get(toInt((conditions[i] + ",,,,").split(",", -1)[1]));
            if (instrument != null) {
                prices[i] = server.getPricePath().price(instrument, now);
            }
        }
        return prices;
    }

    private static void reject(Kept alert, String reason) {
        alert.state = 'I';
        alert.reason = reason;
    }

    private static String[] conditions(Kept alert) {
        String list = alert.fields.get(6105);
        return list == null || list.length() == 0 ? new String[0] : list.split(";");
    }

    /** The alert's state as the client reads it; with what was met, a trigger. */
    private static Message status(Kept alert, String met) {
        Message message = new Message("U").add(6040, STATUS);
        for (int tag : FIELDS) {
            message.add(tag, alert.fields.get(tag));
        }
        message.add(39, alert.state);
        message.add(6106, met != null ? "1" : "0");
        message.add(6107, met != null ? met : alert.reason);
        return message;
    }

    /**
     * Checks the working alerts of every user, triggers those whose conditions all hold and ends
     * those past their date; the connection of each alert hears of it.
     */
    void watch(long now) {
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date(now));
        List<ClientSession> sends = new ArrayList<ClientSession>();
        List<Message> messages = new ArrayList<Message>();
        synchronized (this) {
            for (Map.Entry<String, Map<String, Kept>> entry : alerts.entrySet()) {
                for (Kept alert : entry.getValue().values()) {
                    if (alert.state != 'D' || "1".equals(alert.fields.get(6104))) {
                        continue;
                    }
                    String expiry = alert.fields.get(432);
                    if ("6".equals(alert.fields.get(59)) && expiry != null && today.compareTo(expiry) > 0) {
                        alert.state = 'H';
                        alert.reason = "Expired " + expiry;
                        sends.add(alert.session);
                        messages.add(status(alert, null));
                        continue;
                    }
                    String met = met(alert, now);
                    if (met != null) {
                        if ("1".equals(alert.fields.get(6102))) {
                            start(alert, now);
                        } else {
                            alert.state = 'F';
                        }
                        sends.add(alert.session);
                        messages.add(status(alert, met));
                    }
                }
            }
        }
        for (int i = 0; i < sends.size(); i++) {
            sends.get(i).send(messages.get(i));
        }
    }

    /** What the alert's conditions met now, or null while one of them does not hold. */
    private String met(Kept alert, long now) {
        return met(conditions(alert), alert.start, alert.startPrices, now);
    }

    /** What the conditions met now, watched since start from the start prices, or null while one of them does not hold. */
    String met(String conditions[], long start, double startPrices[], long now) {
        StringBuilder met = new StringBuilder();
        for (int i = 0; i < conditions.length; i++) {
            String part[] = (conditions[i] + ",,,,").split(",", -1);
            double value = toDouble(part[3]);
            String text;
            if ("INTERVAL".equals(part[0])) {
                if (now - start < value * 60000) {
                    return null;
                }
                text = (long) value + " min passed";
            } else {
                Instrument instrument = server.getInstruments().get(toInt(part[1]));
                if ("VOLUME".equals(part[0])) {
                    long volume = server.getPricePath().volume(instrument, dayStart(now), now);
                    if (volume < value) {
                        return null;
                    }
                    text = instrument.getSymbol() + " volume " + volume + " reached " + part[3];
                } else {
                    double price = server.getPricePath().price(instrument, now);
                    double from = startPrices[i];
                    if (from < value ? price < value : price > value) {
                        return null;
                    }
                    text = instrument.getSymbol() + " price " + price + " crossed " + part[3];
                }
            }
            met.append(met.length() > 0 ? "; " : "").append(text);
        }
        return met.toString();
    }

    private static long dayStart(long now) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTimeInMillis(now);
        c.set(java.util.Calendar.HOUR_OF_DAY, 0);
        c.set(java.util.Calendar.MINUTE, 0);
        c.set(java.util.Calendar.SECOND, 0);
        c.set(java.util.Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private static int toInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static double toDouble(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }
}
