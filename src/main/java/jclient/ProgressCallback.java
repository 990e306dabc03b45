/*
 * Event listener that loads an earnings estimate for a symbol and stores it on the owning
 * EarningsEstimatesDialog. It sets the dialog's state to 2 when an estimate came back, or to -1
 * when none did or loading threw.
 */
package jclient;

import javax.swing.SwingUtilities;

class ProgressCallback implements ClientEventListener {
    final EarningsEstimatesDialog owner;
    ProgressCallback(EarningsEstimatesDialog owner) {
        this.owner = owner;
    }

    public void handle(String symbol, AppContext session) {
        try {
            optionmodel.EstimateModel model = new optionmodel.EstimateModel();
            model.load(symbol, 100.0);
            EarningsEstimatesDialog.setEstimate(owner, model.getEstimate());
            if (EarningsEstimatesDialog.getEstimate(owner) != null)
                EarningsEstimatesDialog.setEarningsState(owner, 2);
            else
                EarningsEstimatesDialog.setEarningsState(owner, -1);
        } catch (Throwable t) {
            EarningsEstimatesDialog.setEarningsState(owner, -1);
            jutils.Util.logThrowable(t);
        } finally {
            // Placed in finally, so the UI update task is queued on the event thread whatever the
            // outcome.
            SwingUtilities.invokeLater(new EstimateUpdateTask(this));
        }
    }
}
