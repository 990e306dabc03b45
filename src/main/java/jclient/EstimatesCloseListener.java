/*
 * Closes an earnings estimates dialog in response to an action event, turning its updates off
 * first and then disposing the window.
 */
package jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EstimatesCloseListener implements ActionListener {
    final EarningsEstimatesDialog dialog;

    EstimatesCloseListener(EarningsEstimatesDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent evt) {
        EarningsEstimatesDialog.setUpdatesEnabled(dialog, false);
        dialog.dispose();
    }
}
