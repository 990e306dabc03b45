package feature.algotrader;

import jclient.InsertListener;

/**
 * Listener bound to an <code>AlgoPrice</code>.
 */
class AlgoPriceListener implements InsertListener {

	final AlgoPrice price;

	AlgoPriceListener(AlgoPrice price) {
		// Keeps the AlgoPrice it is bound to.
		this.price = price;
	}
}
