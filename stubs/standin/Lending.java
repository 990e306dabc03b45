package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN trading server (not the real one): the securities lending lots of each account, kept
 * while it runs. A lending order (6606: 0 a position, 1 a reprice) on a stock loan contract
 * (secType SLB) either opens a lot (named after its fill, at the order's rate, its limit price),
 * or names a lot (6591) that it takes back to none or prices anew (a reprice). Orders asks here
 * for the refusal of such an order and books its fill; Accounts sends the lots with the position.
 */
public class Lending {
    /** A lot: its name, its size (signed, a buy adds) and its rate in percent. */
    static class Lot {
        final String name;
        double size;
        double rate;

        Lot(String name, double size, double rate) {
            this.name = name;
            this.size = size;
            this.rate = rate;
        }
    }

    /** The lots by account and conid ("U1001/1901"), in the order they were opened. */
    private final Map<String, List<Lot>> lots = new HashMap<String, List<Lot>>();

    /** The lots of the account in the contract (a copy). */
    public synchronized List<Lot> get(String account, int conid) {
        List<Lot> held = lots.get(account + "/" + conid);
        return held == null ? new ArrayList<Lot>() : new ArrayList<Lot>(held);
    }

    private Lot find(String account, int conid, String name) {
        for (Lot lot : get(account, conid)) {
            if (lot.name.equals(name)) {
                return lot;
            }
        }
        return null;
    }

    /**
     * Why the lending order cannot be done, or null: a contract that is no stock loan, a new lot or
     * reprice without a rate, a lot the account does not hold, a quantity other than the one that
     * takes the lot back to none.
     */
    public synchronized String check(String account, Instrument instrument, String type, String lotName, char side, int quantity, double rate) {
        if (!"SLB".equals(instrument.getSecType())) {
            return "Shares are lent and borrowed on a stock loan contract only";
        }
        boolean reprice = "1".equals(type);
        if ((reprice || lotName == null) && !(rate > 0)) {
            return "The rate is missing";
        }
        if (lotName == null) {
            return reprice ? "A reprice names its lot" : null;
        }
        Lot lot = find(account, instrument.getConid(), lotName);
        if (lot == null) {
            return "The lot " + lotName + " is not held";
        }
        if (!reprice && (quantity != Math.abs(lot.size) || (side == '1') == lot.size > 0)) {
            return "The quantity is larger than the lot or does not close it: the lot holds " + (long) lot.size;
        }
        return null;
    }

    /**
     * Books a checked order: a reprice takes the new rate; a position order opens the lot of that
     * name at the rate, or takes the lot it names back to none. The lot's rate is returned.
     */
    public synchronized double book(String account, Instrument instrument, String type, String lotName, int signedShares, double rate) {
        String key = account + "/" + instrument.getConid();
        Lot lot = find(account, instrument.getConid(), lotName);
        if (lot == null) {
            lot = new Lot(lotName, 0, rate);
            if (!lots.containsKey(key)) {
                lots.put(key, new ArrayList<Lot>());
            }
            lots.get(key).add(lot);
        }
        if ("1".equals(type)) {
            lot.rate = rate;
            return rate;
        }
        lot.size += signedShares;
        if (lot.size == 0) {
            lots.get(key).remove(lot);
        }
        return lot.rate;
    }
}
