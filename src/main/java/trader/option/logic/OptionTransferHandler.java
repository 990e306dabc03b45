/*
 * Handles drag-and-drop transfers for the option trader tables. On export, pendingChain is wrapped
 * in a SelectionTransferable whose hotkey context depends on the source component. On import or
 * drop, the first instrument is selected in the order defaults of the OptionContext found through
 * the enclosing TabFrame. pendingChain must be set before an export starts, and exportDone clears
 * it, so each value serves one transfer.
 */
package trader.option.logic;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.RowType;
import jclient.TickerRow;
import pelbetec.HotkeyAction;
import pelbetec.selection.HotkeyContext;
import jtable.row.RowModel;
import jutils.AdjustmentSettings;
import trader.common.data.ComponentTransferHandler;
import trader.common.data.ExportSource;
import trader.common.data.SelectionTransferable;
import trader.common.quote.QuoteTable;
import trader.common.quote.UnderlyingTable;
import trader.option.OptionContext;
import trader.option.gui.OptionTableView;
import trader.option.gui.OptionView;
import trader.tab.TabFrame;

public class OptionTransferHandler 
	extends ComponentTransferHandler 
	implements ExportSource {

	private Instrument2 pendingChain = null;
	
	public OptionTransferHandler(AppContext context) {
		super(context);
	}
	
	@Override
	protected void importSelection(JComponent c, RowType[] rows) {
		// Only the first row is inspected, so rows must be non-empty, and non-ticker rows and rows
		// without an order are ignored.
		if (!(rows[0] instanceof TickerRow)) return;
		if (rows[0].getOrder() != null) {
			OptionContext option = getOptionFor(c);
			if (option == null) return;
			option.getOrderDefaults().getSelection().select(new Instrument2[] {
				rows[0].getOrder()
			});
		}
	}
	
	@Override
	public boolean canImport(JComponent c, DataFlavor[] f) {
		return super.canImport(c, f);
	}
	
	private static OptionContext getOptionFor(JComponent c) {
		// The context is found by walking up to the enclosing TabFrame, whose content must be an
		// OptionView for the cast to succeed.
		TabFrame tabComp = (TabFrame) HotkeyAction.findAncestor(TabFrame.class, c);
		if (tabComp == null) {
			// Without a frame a warning is logged and null is returned, so callers return without
			// selecting anything.
			AdjustmentSettings.warn("unrecognized component [" + c + "]");
			return null;
		}
		return ((OptionView) tabComp.getContent()).getContext();
	}

	@Override
	public HotkeyContext getHotkeyContext(RowModel r) {
		// Quote tables get the quote-table hotkey context, and every other row model gets the
		// general option trader context.
		return r instanceof QuoteTable ? 
			HotkeyContext.optionTraderQuoteTable : HotkeyContext.optionTrader;
	}
	
	@Override
	public int getSourceActions(JComponent c) {
		return TransferHandler.COPY_OR_MOVE;
	}

	public void setPendingChain(Instrument2 c) {
		this.pendingChain = c;
	}
	
	@Override
	protected Transferable createTransferable(JComponent c) {
		if (!(c instanceof OptionTableView || 
				c instanceof UnderlyingTable))
			return null;
		// Returns null unless the component is an OptionTableView or UnderlyingTable and a pending
		// chain is set, and UnderlyingTable exports with the quote-table context.
		return pendingChain != null ? new SelectionTransferable(
			pendingChain, c instanceof UnderlyingTable ?  
				HotkeyContext.optionTraderQuoteTable :
				HotkeyContext.optionTrader) : null;
	}
	
	@Override
	protected void exportDone(JComponent source, Transferable data, int action) {
		// Cleared whatever the action was, so a later export needs a new setPendingChain call.
		this.pendingChain = null;
	}
	
	@Override
	protected void dropSelection(JComponent c, Instrument2[] instruments, HotkeyContext t) {
		// Drops with no context or with a basket context change nothing, and otherwise only the
		// first dropped instrument is selected.
		if (t == null) return;
		if (!t.isBasketContext()) {
			OptionContext option = getOptionFor(c);
			if (option == null) return;
			option.getOrderDefaults().getSelection().select(new Instrument2[] {
				instruments[0]
			});
		}
	}

}
