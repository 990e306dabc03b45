package feature.blotter;

import jclient.Order;

import talrenex.Contract;

/**
 * Passes the captured order and modify request to the owner's confirm-modify step when run.
 */
class ConfirmModifyTask implements Runnable {
    final Order order;
    final Contract exec;
    final BlotterController owner;

    ConfirmModifyTask(BlotterController owner, Order order, Contract exec) {
        this.owner = owner;
        this.order = order;
        this.exec = exec;
    }

    @Override
    public void run() {
       BlotterController.runConfirmModify(owner, order, exec);
    }
}
