package jclient;

/**
 * Hands the contracts that a ticket's confirm request found back to the order ticket, on the event
 * thread: the overlay goes away and the ticket shows the first contract found; with none found
 * its instrument is cleared.
 */
class ApplyEntriesTask implements Runnable {

    final SelectionCallback owner;
    private final SecurityEntry[] entries;

    ApplyEntriesTask(SelectionCallback owner, SecurityEntry[] entries) {
        this.owner = owner;
        this.entries = entries;
    }

    public void run() {
        owner.owner.hideOverlay();
        if (entries.length == 0) {
            OrderTicket.invokeClearInstrument(owner.owner);
            return;
        }
        new OverlayAdapter(owner.owner).onOverlay(entries[0]);
    }
}
