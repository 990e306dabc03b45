package jclient;

import java.util.HashMap;
import java.util.Map;

import feature.liquidhours.Accumulator;
import feature.liquidhours.MarketCalendar;
import feature.liquidhours.TradingHours;

/**
 * The trading hours the session holds, by contract key (the contract's id): a request is answered
 * with the hours held for the key, and fails where none are held.
 */
public class HoursManager {

    private final Map hours = new HashMap();

    /** Keeps the hours of the contract key. */
    public synchronized void put(String key, TradingHours tradingHours) {
        hours.put(key, tradingHours);
    }

    /**
     * Keeps the trading hours that a security definition answer brought for its contracts, under
     * each contract's id: per contract (from its 55) the time zone (6569) and the sessions (6971,
     * date:HHmm-HHmm,... separated by ';', a date up to 20000107 standing for that weekday of every
     * week).
     */
    public void putAll(String message) {
        String[] fields = message.split(jfix.ParserBase.SEPARATOR);
        String conid = null;
        String zone = null;
        String sessions = null;
        for (int i = 0; i <= fields.length; i++) {
            String field = i < fields.length ? fields[i] : "55=";
            if (field.startsWith("55=")) {
                if (conid != null && sessions != null) {
                    put(conid, parse(zone, sessions));
                }
                conid = null;
                zone = null;
                sessions = null;
            } else if (field.startsWith("6008=")) {
                conid = field.substring(5);
            } else if (field.startsWith("6569=")) {
                zone = field.substring(5);
            } else if (field.startsWith("6971=")) {
                sessions = field.substring(5);
            }
        }
    }

    private static TradingHours parse(String zone, String sessions) {
        MarketCalendar calendar = new MarketCalendar();
        calendar.setZone(zone);
        String[] days = sessions.split(";");
        for (int i = 0; i < days.length; i++) {
            int colon = days[i].indexOf(':');
            if (colon <= 0) {
                continue;
            }
            int date = Integer.parseInt(days[i].substring(0, colon).trim());
            String[] ranges = days[i].substring(colon + 1).split(",");
            for (int j = 0; j < ranges.length; j++) {
                int dash = ranges[j].indexOf('-');
                if (dash > 0) {
                    calendar.addEntry(ranges[j].substring(0, dash), ranges[j].substring(dash + 1), date, true);
                }
            }
        }
        return new TradingHours(calendar);
    }

    public void request(String key, Accumulator accumulator) {
        TradingHours held;
        synchronized (this) {
            held = (TradingHours) hours.get(key);
        }
        if (held != null) {
            accumulator.onSchedule(held);
        } else {
            accumulator.onFailure();
        }
    }
}
