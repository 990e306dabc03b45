package trader.option.logic;

import javax.swing.event.TableModelListener;

import jclient.Order;
import jutils.AdjustmentSettings;
import trader.common.OrderRowFilter;
import trader.common.order.OrderHandlerBase;
import trader.common.quote.QuoteTable;
import trader.option.data.OptionChainListener;
import trader.option.data.OptionChainStore;
import trader.order.OrderSource2;

/**
 * Filter of orders for quote table
 */
public class OptionQuoteFilter extends OrderHandlerBase implements OrderRowFilter {

	private final Runnable refreshTask = new RefreshRunnable(this);
	
	private final OptionChainStore store;
	private final OptionChainListener listener = new DataChangeListener(this);
	
	// listener is removed on dispose
	private QuoteTable quoteTable;
	private final TableModelListener tableListener = new TableChangeListener(this);
	
	/**
	 * The listener added here is removed only by dispose.
	 */
	public OptionQuoteFilter(OptionChainStore store) {
		super(OrderSource2.OPT_TRADER, null);
		this.store = store;
		this.store.addListener(listener);
	}

	/**
	 * dispose unhooks the table listener only from the table set last.
	 */
	public void setQuoteTable(QuoteTable table) {
		this.quoteTable = table;
		this.quoteTable.addTableModelListener(tableListener);
	}

	/**
	 * An order must either have its contract in the quote table or have a chain in the store.
	 * Combo orders are always rejected. When settings are enabled, every remaining order passes.
	 */
	@Override public boolean accepts(Order o) {
		if (!inQuoteTable(o) && !store.hasChain(o.getKey()))
			return false;
		if (o.isCombo())
			return false;
		if (store.getContext().getSettings().isEnabled())
			return true;
		// A child order whose execution is an offset is judged by its parent's partial-fill state.
		// Every other order is judged by its own.
		return o.getParent() != null && o.getExecution().getOffset() ? 
				AdjustmentSettings.matches(o.getParent().getExecution().isPartialFill(), getSource()) : 
				AdjustmentSettings.matches(o.getExecution().isPartialFill(), getSource());
	}
	
	private boolean inQuoteTable(Order o) {
		// With no quote table set, every order counts as being in the table.
		return quoteTable == null ? true : quoteTable.collectQuotes().contains(o.getInstrument());
	}
	
	public void dispose() {
		store.removeListener(listener);
		
		if (quoteTable != null)
			quoteTable.removeTableModelListener(tableListener);
	}
	
	static Runnable getRefreshTask(OptionQuoteFilter f) {
		return f.refreshTask;
	}
	
}
