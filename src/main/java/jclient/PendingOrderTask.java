package jclient;

/**
 * Submits the order that closes a position, once the pending view shows the position's contract
 * and the order creator has its account (ClosePositionProcessor schedules it).
 */
class PendingOrderTask implements Runnable {

    final ClosePositionProcessor owner;
    final AppContext context;
    final Instrument2 position;
    final PendingView view;

    PendingOrderTask(ClosePositionProcessor owner, AppContext context, Instrument2 position, PendingView view) {
        this.owner = owner;
        this.context = context;
        this.position = position;
        this.view = view;
    }

    public void run() {
        context.launch(position, ClosePositionProcessor.getOrderCreator(owner));
    }
}
