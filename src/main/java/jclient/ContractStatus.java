package jclient;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import elrelin.Contract;
import elrelin.DefList;

import jfix.InstrumentType;

/**
 * The contracts the server's news marked dead (no longer traded) until it marks them alive again:
 * each mark names an exchange, a symbol, a type and an expiry, where "*" (or an unknown type)
 * stands for any. The definitions the session is sent are filtered by them, so that a dead
 * contract is not offered.
 */
public class ContractStatus {

    private final List dead = new ArrayList();

    public synchronized void markDead(String exchange, String symbol, InstrumentType type, String expiry) {
        String[] mark = mark(exchange, symbol, type, expiry);
        if (find(mark) < 0) {
            dead.add(mark);
        }
    }

    public synchronized void markAlive(String exchange, String symbol, InstrumentType type, String expiry) {
        int index = find(mark(exchange, symbol, type, expiry));
        if (index >= 0) {
            dead.remove(index);
        }
    }

    /** Whether a mark that is in force matches the contract. */
    public synchronized boolean isDead(Contract contract) {
        for (Iterator it = dead.iterator(); it.hasNext();) {
            String[] mark = (String[]) it.next();
            if (matches(mark[0], contract.getExchange()) && matches(mark[1], contract.getSymbol())
                    && matches(mark[2], contract.getSecType() == null ? null : contract.getSecType().toString())
                    && matches(mark[3], contract.getExpiry())) {
                return true;
            }
        }
        return false;
    }

    /** The contracts of the list that are not dead, in their order. */
    public DefList filter(DefList contracts) {
        DefList alive = new DefList();
        for (int i = 0; i < contracts.size(); i++) {
            Contract contract = (Contract) contracts.get(i);
            if (!isDead(contract)) {
                alive.add(contract);
            }
        }
        return alive;
    }

    private static String[] mark(String exchange, String symbol, InstrumentType type, String expiry) {
        String typeText = type == null || type == InstrumentType.UNKNOWN ? "*" : type.toString();
        return new String[] { exchange, symbol, typeText, expiry };
    }

    private int find(String[] mark) {
        for (int i = 0; i < dead.size(); i++) {
            String[] other = (String[]) dead.get(i);
            boolean same = true;
            for (int j = 0; j < mark.length; j++) {
                same &= mark[j] == null ? other[j] == null : mark[j].equals(other[j]);
            }
            if (same) {
                return i;
            }
        }
        return -1;
    }

    private static boolean matches(String pattern, String value) {
        return pattern == null || "*".equals(pattern) || pattern.equalsIgnoreCase(value);
    }
}
