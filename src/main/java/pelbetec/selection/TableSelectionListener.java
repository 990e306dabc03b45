/*
 * Forwards every list-selection event to its provider's fireSelectionChanged. It makes no enabled
 * check and does not filter adjusting events, so one drag can fire many times.
 */
package pelbetec.selection;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class TableSelectionListener implements ListSelectionListener {
    final SingleTableSelectionProvider provider;

    TableSelectionListener(SingleTableSelectionProvider singleTableSelectionProvider) {
        this.provider = singleTableSelectionProvider;
    }

    public void valueChanged(ListSelectionEvent listSelectionEvent) {
        this.provider.fireSelectionChanged();
    }
}
