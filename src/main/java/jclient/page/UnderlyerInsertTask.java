/*
 * Inserts the underlying of one position into a page table. start asks the position to resolve its
 * underlying. InsertResultHandler then stores the result in insertedPosition and, through the
 * inserter's background thread and InvokeAndWaitRunner, calls doInsert on the Swing event thread.
 * doInsert checks that the insert is still wanted, asks for confirmation, and shares one answer
 * across a bulk run through the inserter's static state. It then detaches the listener and clears
 * the pending key.
 */
package jclient.page;

import feature.messages.MessageFlags;

import jclient.AppContext;
import jclient.ConfigUtil;
import jclient.InsertListener;
import jclient.Instrument2;
import jclient.OrderData;

class UnderlyerInsertTask {
    // ~ Instance Fields ==========================================================================
    final UnderlyerInserter inserter;
    /**
     * Attached to insertedPosition when the result arrives and detached at the end of doInsert.
     */
    final InsertListener callback;
    final Instrument2 position;
    /**
     * Null until resolution succeeds; doInsert reads it, and only the success path schedules
     * doInsert.
     */
    Instrument2 insertedPosition;
    private final OrderData table;
    private final boolean isBulk;

    // ~ Constructors =============================================================================

    public UnderlyerInsertTask(UnderlyerInserter inserter, int key, Instrument2 position, boolean bulk) {
        this.inserter = inserter;
        callback = new InsertCallbackAdapter(this);
        this.position = position;
        // The target table is looked up by key once, at construction.
        table = AppContext.getInstance().getTableManager().getTable(key);
        this.isBulk = bulk;
    }

    // ~ Methods ==================================================================================

    public void start() {
        // Resolution completes asynchronously through InsertResultHandler; on failure no insert
        // runs and only the pending key is cleared.
        position.resolveUnderlying(new InsertResultHandler(this));
    }

    // ---------------------------------------------------------------------------------------------

    private boolean needsInsert() {
        // Insert only if the page's rows may be changed, the table still holds the position, and it does not
        // already hold the loaded one.
        return table.getOptions().isEditable() &&
               table.contains(position) &&
               !table.contains(insertedPosition);
    }

    // ---------------------------------------------------------------------------------------------

    void doInsert() {
        // A read-only configuration skips the prompt and the insert but still runs the cleanup
        // below.
        if (needsInsert() && !ConfigUtil.isReadOnly()) {
            if (isBulk) {
                // A bulk insert asks once and remembers the answer for the remaining positions
                if (UnderlyerInserter.state == UnderlyerInserter.UNSET) {
                    // The first bulk task that needs an insert shows the prompt. Yes sets BUSY so
                    // later tasks insert without asking, and no sets IDLE so they skip. For
                    // example, three positions and a yes give one prompt and three inserts.
                    if (MessageFlags.UNDERLYER_INSERT.confirm()) {
                        UnderlyerInserter.state = UnderlyerInserter.BUSY;
                        saveAndRefresh();
                    } else {
                        UnderlyerInserter.state = UnderlyerInserter.IDLE;
                    }
                } else if (UnderlyerInserter.state == UnderlyerInserter.BUSY) {
                    saveAndRefresh();
                }
            } else if (MessageFlags.UNDERLYER_INSERT.confirm()) {
                saveAndRefresh();
            }
        }

        // Cleanup runs whether or not anything was inserted, so the listener is detached and
        // insertIfNew can queue the position again.
        insertedPosition.removeListener(callback);

        inserter.removePending(position);
    }

    private void saveAndRefresh() {
            // Passes both the original and the loaded position to the table, then refreshes the
            // whole application.
            table.insertPosition(position, insertedPosition);
            AppContext.getInstance().refresh();
    }
}
