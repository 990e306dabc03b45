package trader.common;

import jclient.AbstractRowType;

/**
 * Watches a table row: a row calls onRowDisposed on its listeners when it is disposed, so they can
 * stop the work they do for it (for example a pending quote refresh).
 */
public abstract class RowListener
{
    /** The row listened to; tasks of the listener read it when they run. */
    public final AbstractRowType row;

    protected RowListener(AbstractRowType row)
    {
        this.row = row;
    }

    public abstract void onRowDisposed();
}
