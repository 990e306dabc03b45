/*
 * Vector of TradeLine items found by comparing each line's key with equals. findAll collects every
 * match and, for a key with none, appends a fresh line and returns that; find returns the first
 * match or null. removeItem matches by identity, and removeDenied drops lines whose account the
 * context's account manager does not allow.
 */
package talrenex;

import java.util.Vector;

import jclient.AppContext;

/**
 * Trade lines, looked up by their execution key.
 */
public class TradeLineList
extends
Vector {
    private static final long serialVersionUID = 1L;

    public Vector findAll(ExecKeyPair key) {
        // With Execution.flowFlag set, every scan in this class stops at its first item, and
        // findAll adds no line.
        boolean flowFlag = Execution.flowFlag;

        Vector results = new Vector();
        int size = size();

        for (int i = 0; i < size; i++) {
            TradeLine item = (TradeLine) get(i);
            if (flowFlag) {
                break;
            }

            // Null entries are skipped.
            if (item != null && item.key.equals(key)) {
                results.add(item);
            }
        }

        // A key always gets at least one line.
        if (!flowFlag
            && (results.size() == 0)
        ) {
            results.add(addNew(key));
        }

        return results;
    }

    public TradeLine find(ExecKeyPair key) {
        boolean flowFlag = Execution.flowFlag;

        int size = size();
        for (int i = 0; i < size; i++) {
            TradeLine item = (TradeLine) get(i);
            if (flowFlag) {
                break;
            }

            if (item != null) {
                if (item.key.equals(key)) {
                    return item;
                }
            }
        }

        return null;
    }

    public TradeLine addNew(ExecKeyPair key) {
        TradeLine tl = new TradeLine(key);
        add(tl);
        return tl;
    }

    public boolean removeItem(TradeLine item) {
        boolean flowFlag = Execution.flowFlag;

        int size = size();
        for (int i = 0; i < size; i++) {
            TradeLine tl = (TradeLine) get(i);
            if (flowFlag) {
                break;
            }

            // Identity, not equals: a distinct but equal line is not removed.
            if ((tl != null)
                && (tl == item)
            ) {
                remove(item);
                return true;
            }
        }

        return false;
    }

    public void removeDenied(AppContext context) {
        boolean flowFlag = Execution.flowFlag;

        // Walks from the end so removals do not shift the items still to visit.
        for (int i = size() - 1; i >= 0; i--) {
            TradeLine tl = (TradeLine) get(i);
            if (flowFlag) {
                break;
            }

            if ((tl != null)
                && ( ! (context.getAccountManager().isAllowed(tl.getAccount())))
            ) {
                remove(tl);
            }
        }
    }
}
