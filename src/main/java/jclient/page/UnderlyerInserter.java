/*
 * Starts underlying inserts for positions, either one at a time with duplicate suppression or as a
 * bulk run. insertIfNew records the position's contract key in a synchronized set and starts a
 * task only if that key was not already pending; each task removes its key when it finishes or
 * fails. The background thread runs the queued insert steps. The static state holds the one
 * confirmation answer shared by the tasks of the current bulk run.
 */
package jclient.page;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import jclient.ContractKey;
import jclient.Instrument2;
import jclient.TableRowKey;

import jutils.thread.BackgroundThread;

public class UnderlyerInserter {
    // ~ Static Fields ============================================================================
    private static final int MAX_PENDING = 500;

    // ~ Instance Fields ==========================================================================
    private final Set pendingKeys = Collections.synchronizedSet(new HashSet());

    // ~ Fields (continued) =======================================================================
    final BackgroundThread thread = BackgroundThread.create("UnderlyerInserter", MAX_PENDING);
    /**
     * UNSET means no answer yet, BUSY means the user agreed, and IDLE means the user declined.
     */
    static final int UNSET = -1;
    static final int IDLE = 0;
    static final int BUSY = 1;
    /**
     * Because it is static, every inserter instance shares one answer; insertAll resets it.
     */
    static transient int state = UnderlyerInserter.UNSET;

    // ~ Methods ==================================================================================

    public void insertIfNew(TableRowKey rowKey, Instrument2 o) {
        // add returns false for a key that is already pending, so a second request for the same
        // contract is dropped until the first task finishes.
        if (pendingKeys.add(keyOf(o))) {
            // The row field of the row key is used as the table key.
            UnderlyerInsertTask updater = new UnderlyerInsertTask(this, rowKey.row, o, false);
            updater.start();
        }
    }

    public void insertAll(int key, Instrument2[] positions) {
        // Bulk runs do not use the pending set; resetting state to UNSET makes the first task of
        // this run that needs an insert ask again.
        state = UNSET;
        for (Instrument2 o : positions) {
            final UnderlyerInsertTask updater = new UnderlyerInsertTask(this, key, o, true);
            updater.start();
        }
    }

    void removePending(Instrument2 o) {
        pendingKeys.remove(keyOf(o));
    }

    private ContractKey keyOf(Instrument2 o) {
        return o.getKey();
    }
}
