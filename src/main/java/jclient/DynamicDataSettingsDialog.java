package jclient;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Follows the selection of the hedge dialog's list of contracts: OK is enabled while a contract
 * is selected.
 */
class DynamicDataSettingsDialog implements ListSelectionListener {

    final HedgeDialog dialog;

    DynamicDataSettingsDialog(HedgeDialog dialog) {
        this.dialog = dialog;
    }

    public void valueChanged(ListSelectionEvent e) {
        HedgeDialog.updateOkState(dialog);
    }
}
