package jclient;

import javax.swing.SwingUtilities;

import trader.common.data.table.DataRow;

/**
 * A view of data the server sends for the rows of a table: each update is applied to the view's
 * target and the row it belongs to is then refreshed, on the event thread (ApplyUpdateTask). The
 * target may be replaced at any time; an update goes to the target at the time it is applied.
 */
class DataView {

    /** What shows the data: takes the values of an update, then refreshes the row. */
    interface Target {
        void setValue(String field, Object value);

        void update(DataRow row);
    }

    volatile Target target;

    DataView(Target target) {
        this.target = target;
    }

    void setTarget(Target target) {
        this.target = target;
    }

    /** Applies the update of the row on the event thread. */
    void apply(ServerData update, DataRow row) {
        SwingUtilities.invokeLater(new ApplyUpdateTask(this, update, row));
    }
}
