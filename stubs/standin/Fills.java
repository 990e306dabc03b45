package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN trading server (not the real one): the fills (executions) of each account, in the order
 * they were done, as the order handler (Orders) made them. Other handlers read them from here (the
 * account's trades, positions and equity).
 */
public class Fills {
    /** One execution of an order. */
    public static class Fill {
        public final String account;
        public final String execId;
        /** The client's id of the order (its base, without the modification count) */
        public final String clientId;
        public final String orderId;
        public final Instrument instrument;
        /** 1 buy, 2 sell, 5 sell short, as the order named it */
        public final char side;
        public final int shares;
        public final double price;
        public final double commission;
        public final long time;

        public Fill(String account, String execId, String clientId, String orderId, Instrument instrument, char side,
                int shares, double price, double commission, long time) {
            this.account = account;
            this.execId = execId;
            this.clientId = clientId;
            this.orderId = orderId;
            this.instrument = instrument;
            this.side = side;
            this.shares = shares;
            this.price = price;
            this.commission = commission;
            this.time = time;
        }

        public boolean isBuy() {
            return side == '1';
        }

        /** The shares (contracts) the fill added to the account's position: negative for a sale. */
        public int getSignedShares() {
            return isBuy() ? shares : -shares;
        }
    }

    private final Map<String, List<Fill>> byAccount = new LinkedHashMap<String, List<Fill>>();

    public synchronized void add(Fill fill) {
        List<Fill> fills = byAccount.get(fill.account);
        if (fills == null) {
            fills = new ArrayList<Fill>();
            byAccount.put(fill.account, fills);
        }
        fills.add(fill);
    }

    /** The fills of the account, oldest first (none for an account that has none). */
    public synchronized List<Fill> get(String account) {
        List<Fill> fills = byAccount.get(account);
        return fills == null ? new ArrayList<Fill>() : new ArrayList<Fill>(fills);
    }

    /** The accounts that have fills. */
    public synchronized List<String> getAccounts() {
        return new ArrayList<String>(byAccount.keySet());
    }
}
