package jclient;

class ContractUpdateTask implements Runnable {
    final Instrument2 item;
    final MarketDataForwarder listener;

    ContractUpdateTask(MarketDataForwarder x0, Instrument2 instrument) {
        this.listener = x0;
        this.item = instrument;
    }

    public void run() {
        // Selects the instrument's contract key in the link group of the listener's window.
        LinkedWindow.getController(this.listener.linkListener.window).getLinkSupport().getGroup().select(this.item.getContractKey());
    }
}
