/*
 * Body of a ScheduledTask: it passes one order to an OrderHandler and skips orders whose state is
 * already done. Any exception is logged rather than thrown, so one failing order does not end the
 * runner's loop over the remaining tasks.
 */
package trader.order;

import jclient.Order;

import jutils.AdjustmentSettings;

class OrderTransmitter implements Runnable {
    final Order order;
    final OrderHandler handler;
    final ScheduledTask task;

    OrderTransmitter(ScheduledTask task, Order order, OrderHandler handler) {
        this.task = task;
        this.order = order;
        this.handler = handler;
    }

    public void run() {
        try {
            if (OrderManager.guard == 0 && this.order.getState().isDone()) {
                return;
            }

            this.handler.handle(this.order);
        } catch (Exception e) {
            AdjustmentSettings.logException(e);
        }
    }
}
