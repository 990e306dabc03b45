/*
 * Forwards list-selection changes to a TableSelectionProvider, but only while
 * TableSelectionProvider.isEnabledFor reports the provider enabled; otherwise the event is
 * dropped.
 */
package pelbetec.selection;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionChangeListener implements ListSelectionListener {
    final TableSelectionProvider provider;

    SelectionChangeListener(TableSelectionProvider selectionProvider) {
        this.provider = selectionProvider;
    }

    public void valueChanged(ListSelectionEvent listSelectionEvent) {
        // Checked on every event, including those still adjusting.
        if (TableSelectionProvider.isEnabledFor(this.provider)) {
            this.provider.fireSelectionChanged();
        }
    }
}
