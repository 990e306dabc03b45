/*
 * Growable list of Execution entries. addOrUpdate finds an entry by an ExecKeyPair of account id
 * and row index and reloads it, or else appends a new Execution built from the contract.
 */
package talrenex;

import java.util.Vector;

public class ExecReportList extends Vector {
    public ExecReportList() {
        // Starts with room for one element.
        super(1);
    }

    ExecReportList(ItemList orderTracker) {
        for (int i = 0; i < orderTracker.size(); i++) {
            add(new Execution(orderTracker.getItem(i)));
        }
    }

    public Execution getEntry(int i) {
        return (Execution) super.get(i);
    }

    public Execution getExecution(int i) {
        return getEntry(i);
    }

    public void addOrUpdate(Contract t) {
        // A linear scan, so the cost grows with the list size; an entry is matched only when both
        // the account id and the row index are equal.
        int loc = indexOf(new ExecKeyPair(t.getAccountId(), t.getRowIndex()));
        if (loc != -1) {
            ((Execution) super.get(loc)).load(t);
        } else {
            super.add(new Execution(t));
        }
    }

    private int indexOf(ExecKeyPair key) {
        for (int i = 0; i < size(); i++) {
            Execution element = (Execution) get(i);
            // Each entry's key is rebuilt from formatExecId and getPosition, so it can be compared
            // with the key built from the contract.
            if (new ExecKeyPair(element.formatExecId(), element.getPosition()).equals(key)) {
                return i;
            }
        }
        return -1;
    }
}
