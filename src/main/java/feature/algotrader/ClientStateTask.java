package feature.algotrader;

import jclient.Instrument2;

/**
 * Runs on the event thread once a contract is attached to an algo tab: the tab's inputs follow
 * the new contract, and its status shows whether the contract can be traded.
 */
class ClientStateTask implements Runnable {
	final AlgoTab tab;
	final Instrument2 client;

	ClientStateTask(AlgoTab tab, Instrument2 client) {
		this.tab = tab;
		this.client = client;
	}

	public void run() {
		tab.updatePanel();
		tab.showMessage(AlgoTab.getClientState(client));
	}
}
