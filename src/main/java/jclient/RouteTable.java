package jclient;

import java.util.HashMap;
import java.util.Map;

import jfix.ConidExchangePair;

/**
 * The routes of the session by exchange: the contract and exchange that the definitions of a
 * smart-routed combination of the exchange are asked through.
 */
public class RouteTable {

    private final Map routes = new HashMap();

    public synchronized void put(String exchange, ConidExchangePair route) {
        routes.put(exchange, route);
    }

    /** The route of the exchange; null where the table holds none. */
    public synchronized ConidExchangePair lookup(String exchange) {
        return (ConidExchangePair) routes.get(exchange);
    }

    /** Writes the routes of the table, exchange=route, to out. */
    public synchronized void printTable(jutils.DumpWriter out) {
        jutils.DumpHelper.dump(routes, "routes", out);
    }
}
