package jtable.row;

import java.util.Observable;
import java.util.Observer;

/**
 * Observes the layout of a tracked row model: each change of the layout
 * refreshes the column state of the tracker.
 */
class LayoutObserver implements Observer {
    final ColumnStateTracker owner;

    LayoutObserver(ColumnStateTracker owner) {
        this.owner = owner;
    }

    public void update(Observable o, Object arg) {
        owner.refreshState();
    }
}
