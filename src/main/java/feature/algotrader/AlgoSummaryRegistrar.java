/*
 * Adds the algo summary tab once an algo tab exists. Each new registrar puts itself in the shared
 * static listener list.
 */
package feature.algotrader;

import jclient.AppContext;
import jclient.Order;

import talrenex.Contract;

import trader.tab.TabbedWindowFactory;

import feature.algotrader.summary.AlgoSummaryTab;

/**
 * Add the algo summary tab once algos are added.
 */
public class AlgoSummaryRegistrar implements AlgoListener<AlgoTab> {

	public static final jutils.ListenerList listeners = new jutils.ListenerList();

	public AlgoSummaryRegistrar() {
		listeners.register(this);
	}

	@Override
	public void onAdded(AlgoTab algo, boolean isAdd) {
		TabbedWindowFactory factory = AppContext.instance().getTabFactory();
		int algos = factory.countOf(AlgoTab.class);
		// With no AlgoTab counted, no summary tab is created.
		if (algos < 1) {
			return;
		}
		algos = factory.countOf(AlgoSummaryTab.class);
		// The summary tab is inserted at index 0 of the AlgoTab frame only when no summary tab
		// exists yet and the added algo has no frame of its own.
		if (algos == 0 && algo.getFrame() == null) {
			AppContext.instance().getTabFactory().getFrame(AlgoTab.class, true).insertTab(new AlgoSummaryTab(), 0);
		}
	}

	@Override
	public void onRemoved(AlgoTab algo) {
	}

	public static void onOrderEvent(Contract contract, Order quote, long event, boolean unused, String conId) {
	}
}
