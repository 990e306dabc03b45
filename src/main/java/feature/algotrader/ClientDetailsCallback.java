package feature.algotrader;

import jclient.Instrument2;

import trader.common.data.ContractHandler;

/**
 * Receives the details of the contract just attached to an algo tab (see AlgoTab.attachClient):
 * the tab's trade handler and settings panel take the clearing rules of the contract.
 */
class ClientDetailsCallback implements ContractHandler {

	final AlgoTab tab;

	ClientDetailsCallback(AlgoTab tab) {
		this.tab = tab;
	}

	public void onContract(Instrument2 contract) {
		tab.updateClearing(contract.getClearingRules());
	}
}
