package feature.algotrader;

import javax.swing.JMenuItem;

import jclient.Instrument2;

import jalrorio.proxy.ProxyBase;

import jutils.AdjustmentSettings;

import feature.combo.arbitrage.MergerArbComboDialog;

import trader.common.quote.ContextQuotePanel;
import trader.common.quote.QuotePanel;
import trader.common.tag.TagMenuItem;
import trader.common.tag.Tags;

/**
 * The quote panel for the instrument that this algo is placing active orders on.
 */
public class AlgoQuoteView extends ContextQuotePanel {

	/** Our <code>AlgoTab</code>. */
	private final AlgoTab algo;
	/** The proxy window. */
	private ProxyBase proxy;
	/** The arbitrage window. */
	private MergerArbComboDialog arbitrage;

	/**
	 * Create a new <code>AlgoQuoteView</code>
	 */
	public AlgoQuoteView(AlgoTab algo) {
		// The row handler is built before this.algo is set, so it is handed the tab directly.
		super(algo, algo.getConfig(), new AlgoTableRowHandler(algo, null), algo.getHotkeySet());
		this.algo = algo;
		/* Now that we've created everything, add the appropriate items. */
		TagMenuItem proxyItem = new TagMenuItem(Tags.SHOW_PROXY, true);
		proxyItem.addActionListener(new ShowProxyAction(this));
		TagMenuItem arbItem = new TagMenuItem(Tags.SHOW_ARBITRAGE, true);
		arbItem.addActionListener(new ShowWindowAction(this));
		// Both menu items hold this view, so their actions can reach the proxy and arbitrage
		// windows through the static accessors.
		setContextMenuItems(new JMenuItem[]{proxyItem, arbItem});
	}

	/**
	 * Shows no quote, until the next instrument is set.
	 */
	public void clear() {
		setInstrument(QuotePanel.defaultQuote);
	}

	/**
	 * Supported when there's no instrument, or when the instrument's qualifier is empty.
	 */
	public boolean isSupported() {
		// Only the first quote row is checked; no instrument yet counts as supported.
		Instrument2 instr = getQuoteTable().getRow(0).getInstrument();
		if (instr == null) {
			return true;
		}
		instr = getQuoteTable().getRow(0).getInstrument();
		// An instrument is supported only when its qualifier is empty.
		return AdjustmentSettings.isEmpty(instr.getQualifier());
	}

	static ProxyBase getProxy(AlgoQuoteView view) {
		return view.proxy;
	}

	/**
	 * Returns the value it stores, so a caller can assign and use it in one expression.
	 */
	static ProxyBase setProxy(AlgoQuoteView view, ProxyBase proxy) {
		view.proxy = proxy;
		return proxy;
	}

	static AlgoTab getAlgo(AlgoQuoteView view) {
		return view.algo;
	}

	static MergerArbComboDialog getArbitrage(AlgoQuoteView view) {
		return view.arbitrage;
	}

	/**
	 * Returns the value it stores, so a caller can assign and use it in one expression.
	 */
	static MergerArbComboDialog setArbitrage(AlgoQuoteView view, MergerArbComboDialog arbitrage) {
		view.arbitrage = arbitrage;
		return arbitrage;
	}
}
