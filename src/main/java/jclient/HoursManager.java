package jclient;

import java.util.HashMap;
import java.util.Map;

import feature.liquidhours.Accumulator;
import feature.liquidhours.TradingHours;

/**
 * The trading hours the session holds, by contract key: a request is answered with the hours
 * held for the key, and fails where none are held.
 */
public class HoursManager {

    private final Map hours = new HashMap();

    /** Keeps the hours of the contract key. */
    public synchronized void put(String key, TradingHours tradingHours) {
        hours.put(key, tradingHours);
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
