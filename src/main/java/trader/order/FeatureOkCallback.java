package trader.order;

import java.awt.Component;

/**
 * Runs on the event thread once a held submission was decided: the window of the order is drawn
 * again, so it shows the order as it now stands.
 */
class FeatureOkCallback implements Runnable {

    final SubmitCallback callback;

    FeatureOkCallback(SubmitCallback callback) {
        this.callback = callback;
    }

    public void run() {
        Component owner = callback.order.getOwner();
        if (owner != null) {
            owner.repaint();
        }
    }
}
