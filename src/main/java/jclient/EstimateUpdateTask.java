package jclient;

/**
 * Lets the EarningsEstimatesDialog check, on the event thread, whether both answers are in after
 * the estimate arrived.
 */
class EstimateUpdateTask implements Runnable {
    final ProgressCallback callback;

    EstimateUpdateTask(ProgressCallback callback) {
        this.callback = callback;
    }

    public void run() {
        EarningsEstimatesDialog.queryStateChanged(callback.owner);
    }
}
