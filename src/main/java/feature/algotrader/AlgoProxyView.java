/*
 * Contract proxy that applies the chosen instrument to the control panel of the owning action's
 * algo; closing it does nothing.
 */
package feature.algotrader;

import javax.swing.JFrame;

import jclient.DestinationComboHost;
import jclient.Instrument2;

class AlgoProxyView extends jalrorio.proxy.ContractProxy {

	final ShowProxyAction algo;

	AlgoProxyView(final ShowProxyAction algo, JFrame frame, DestinationComboHost contract) {
		super(frame, contract);
		this.algo = algo;
	}

	@Override
	public void applyContract(Instrument2 in) {
		AlgoQuoteView.getAlgo(algo.owner).getControlPanel().setInstrument(in);
	}

	protected void onClose() {
	}

}
