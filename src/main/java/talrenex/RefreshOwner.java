package talrenex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import brabeto.ExpandRequest;
import jutils.AdjustmentSettings;

/**
 * Keeps the contract positions of every account, keyed by account and conid, and the trades that
 * have reached them, so a trade that arrives again (a correction or a refresh) is known by its
 * key. The store holds the last snapshot each position pushed while online.
 */
public class RefreshOwner {

    private final Map positions = new ConcurrentHashMap();

    private final Map trades = new ConcurrentHashMap();

    private final Store store = new Store();

    private static String keyOf(String account, int conid) {
        return (account == null ? "" : account) + "/" + conid;
    }

    /**
     * The position of the account in the contract, or null when none was added.
     */
    public ContractPosition findPosition(String account, int conid) {
        return (ContractPosition) this.positions.get(keyOf(account, conid));
    }

    /**
     * The position of the account in the contract; a new one without opening position is added
     * when none exists.
     */
    public ContractPosition getPosition(String account, int conid) {
        String key = keyOf(account, conid);
        ContractPosition position = (ContractPosition) this.positions.get(key);
        if (position == null) {
            ((ConcurrentHashMap) this.positions).putIfAbsent(key, new ContractPosition(account, conid, false));
            position = (ContractPosition) this.positions.get(key);
        }
        return position;
    }

    /**
     * The positions of the account, by conid.
     */
    public List getPositions(String account) {
        List list = new ArrayList();
        for (Iterator i = this.positions.values().iterator(); i.hasNext();) {
            ContractPosition position = (ContractPosition) i.next();
            if (AdjustmentSettings.sameText(account, position.getAccount())) {
                list.add(position);
            }
        }
        Collections.sort(list, new java.util.Comparator() {
            public int compare(Object a, Object b) {
                return Integer.compare(((ContractPosition) a).getConid(), ((ContractPosition) b).getConid());
            }
        });
        return list;
    }

    /**
     * Remembers the trade under its key; a trade with a key already seen replaces the older one.
     */
    public void trackTrade(ContractTrade trade) {
        if (trade == null || trade.getKey() == null) {
            return;
        }
        if (this.trades.put(trade.getKey(), trade) != null) {
            AdjustmentSettings.debug("ContractTrades Trade tracked again: " + trade);
        }
    }

    /**
     * True when a trade was tracked under the key.
     */
    public boolean isRegistered(ExecKeyPair key) {
        return key != null && this.trades.containsKey(key);
    }

    public boolean isAttached(ContractTrade trade) {
        return trade != null && isRegistered(trade.getKey());
    }

    /**
     * The execution of the account context that the tracked key stands for: the one with the same
     * exec id and leg, else the last one with the same exec id (another leg of it). Null when the
     * context holds none.
     */
    public Execution attach(AccountContext context, ExecKeyPair key) {
        Execution found = null;
        for (Iterator i = context.getExecutions().iterator(); i.hasNext();) {
            Execution execution = (Execution) i.next();
            if (!key.getName().equals(execution.formatExecId())) {
                continue;
            }
            if (execution.getPosition() == key.getValue()) {
                return execution;
            }
            found = execution;
        }
        return found;
    }

    public Execution attach(AccountContext context, ContractTrade trade) {
        return attach(context, trade.getKey());
    }

    /**
     * The trade takes the commission that the execution reports.
     */
    public void updateCommission(ContractTrade trade, Execution execution) {
        trade.setCost(execution.getLiveQuote().getPrice());
    }

    public Store getStore() {
        return this.store;
    }

    /**
     * A copy of the trades in the order they are shown: oldest first, trades of one time by key.
     */
    public List sortForDisplay(List trades) {
        List sorted = new ArrayList(trades);
        Collections.sort(sorted);
        return sorted;
    }

    /**
     * The last snapshot of each position, keyed as the snapshot is (account and conid).
     */
    public static class Store {

        private final Map snapshots = new ConcurrentHashMap();

        public void update(ExpandRequest snapshot) {
            this.snapshots.put(snapshot.getKey(), snapshot);
        }
    }
}
