package jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogCloseListener2 implements ActionListener {
    final EarningsEstimatesDialog dialog;

    DialogCloseListener2(EarningsEstimatesDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Updates are switched off before dispose, so none reach a closing dialog.
     */
    public void actionPerformed(ActionEvent evt) {
        EarningsEstimatesDialog.setUpdatesEnabled(dialog, false);
        dialog.dispose();
    }
}
