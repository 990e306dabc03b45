/*
 * Submitter that, when confirmed, hands the order to OrderManager.submitOrder in mode 0 if the
 * order is not done; otherwise it shows an error on the order's owner. Either way the listener
 * receives onSubmitted, and a FeatureOkCallback is queued on the Swing event thread. cancel only
 * informs the listener.
 */
package trader.order;

import javax.swing.SwingUtilities;

import jclient.Order;

import ji18n.Language;

import jutils.AdjustmentSettings;

import trader.order.proc.Submitter;

/**
 *
 * Submits an order or reports that it cannot be submitted
 *
 */
class SubmitCallback implements Submitter {

    final Order order;
    final boolean force;
    final SubmissionListener listener;
    final OrderManager owner;

    SubmitCallback(OrderManager owner, Order order, boolean force, SubmissionListener listener) {
        this.owner = owner;
        this.order = order;
        this.force = force;
        this.listener = listener;
    }

    public void submit() {
        if( OrderManager.mode == 0 && !order.getState().isDone() ) {
            OrderManager.submitOrder(owner,order, force);
        }
        else
            AdjustmentSettings.showError(order.getOwner(), Language.get("Order_cannot_be_submitted") );
        listener.onSubmitted(order);
        SwingUtilities.invokeLater( new FeatureOkCallback(this) );
    }

    public void cancel() {
        listener.onCancelled(order);
    }
}
