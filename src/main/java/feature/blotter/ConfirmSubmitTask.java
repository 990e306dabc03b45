/*
 * Runnable that, when run, passes its stored controller and order to
 * BlotterController.runConfirmSubmit.
 */
package feature.blotter;

import jclient.Order;

class ConfirmSubmitTask implements Runnable {
    final Order order;
    final BlotterController owner;

    ConfirmSubmitTask(BlotterController owner, Order order) {
        this.owner = owner;
        this.order = order;
    }

    @Override
    public void run() {
       BlotterController.runConfirmSubmit(owner, order);
    }
}
