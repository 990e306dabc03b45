package jclient;

import javax.swing.SwingUtilities;

/**
 * Receives the company's name for an EarningsEstimatesDialog. A name sets the details state to
 * 2 (received), a blank answer to -1 (missing); the dialog then checks on the event thread
 * whether both answers are in.
 */
class OrderStatusCondition implements ClientEventListener {
    final EarningsEstimatesDialog dialog;

    OrderStatusCondition(EarningsEstimatesDialog dialog) {
        this.dialog = dialog;
    }

    public void handle(String companyName, AppContext client) {
        boolean received = companyName != null && companyName.trim().length() > 0;
        EarningsEstimatesDialog.setCompanyName(dialog, received ? companyName.trim() : null);
        EarningsEstimatesDialog.setEstimateState(dialog, received ? 2 : -1);
        SwingUtilities.invokeLater(new RefreshTask(this));
    }
}
