package jalrorio;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Refreshes the hints over an option table when its selection changes; changes still in progress
 * wait for the last one.
 */
class HintsSelectionListener implements ListSelectionListener {
    final FilteredTableHints hints;

    HintsSelectionListener(FilteredTableHints hints) {
        this.hints = hints;
    }

    public void valueChanged(ListSelectionEvent e) {
        if (!e.getValueIsAdjusting()) {
            hints.refresh();
        }
    }
}
