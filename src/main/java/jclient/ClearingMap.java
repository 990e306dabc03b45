package jclient;

import java.util.HashMap;
import java.util.Map;

import jfix.InstrumentType;

/**
 * The session's default clearing codes by exchange and instrument type: an order with no clearing
 * of its own takes the code kept for its exchange and type.
 */
public class ClearingMap {

    private final Map codes = new HashMap();

    private static String key(String exchange, InstrumentType type) {
        return exchange + '/' + type;
    }

    public synchronized void put(String exchange, InstrumentType type, String clearing) {
        codes.put(key(exchange, type), clearing);
    }

    /** The code kept for the exchange and type; null when none is. */
    public synchronized String lookup(String exchange, InstrumentType type) {
        return (String) codes.get(key(exchange, type));
    }
}
