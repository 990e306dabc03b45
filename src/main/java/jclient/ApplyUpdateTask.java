package jclient;

import trader.common.data.table.DataRow;

/**
 * The Class ApplyUpdateTask.
 * Applies an update to the owner's target and refreshes the row.
 */
class ApplyUpdateTask
        implements Runnable
{
    /** The update. */
    final ServerData update;

    /** The row. */
    final DataRow row;

    /** The owner. */
    final DataView owner;

    /**
     * Allocates a new <code>ApplyUpdateTask</code> object.
     *
     * @param owner the owner
     * @param update the update
     * @param row the row
     */
    ApplyUpdateTask(DataView owner,
                    ServerData update,
                    DataRow row)
    {
        this.owner = owner;
        this.update = update;
        this.row = row;
    }

    /* (non-Javadoc)
     * @see java.lang.Runnable#run()
     */
    public void run()
    {
        // The update is applied before the row is refreshed, so the row shows the new values.
        // owner.target is read when the task runs, not when it is created.
        update.applyTo(owner.target);
        owner.target.update(row);
    }
}
