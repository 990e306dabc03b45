package jclient;

import java.util.HashMap;
import java.util.Map;

import jalrorio.OrderOptions;

/**
 * The commissions the server reported for the session's trades, by the contract id of the trade,
 * so that a trade read again finds them.
 */
public class CommissionCache {

    private final Map commissions = new HashMap();

    /** Keeps the commissions of the trade; a later report for the id replaces them. */
    public synchronized void update(String contractId, OrderOptions values) {
        if (contractId != null) {
            commissions.put(contractId, values);
        }
    }

    /** The commissions of the trade; null while none were reported. */
    public synchronized OrderOptions get(String contractId) {
        return (OrderOptions) commissions.get(contractId);
    }
}
