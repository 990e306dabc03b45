package feature.blotter;

import jclient.Order;

import talrenex.Contract;

/**
 * Passes the captured order and cancel request to the owner's confirm-cancel step when run.
 */
class ConfirmCancelTask implements Runnable {
    final Order order;
    final Contract exec;
    final BlotterController owner;

    ConfirmCancelTask(BlotterController owner, Order order, Contract exec) {
        this.owner = owner;
        this.order = order;
        this.exec = exec;
    }

    @Override
    public void run() {
       BlotterController.runConfirmCancel(owner, order, exec);
    }
}
