package jclient;

class ContractUpdateTask implements Runnable {
    final Instrument2 item;
    final MarketDataForwarder listener;

    ContractUpdateTask(MarketDataForwarder x0, Instrument2 instrument) {
        this.listener = x0;
        this.item = instrument;
    }

    public void run() {
        // Selects the instrument in the group of windows linked to the listener's window.
        feature.group.GroupManager.getInstance().select(this.listener.linkListener.window, this.item);
    }
}
