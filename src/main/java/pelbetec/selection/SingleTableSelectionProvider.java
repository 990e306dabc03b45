/*
 * Selection model over one selection provider, whose selections come straight from that provider;
 * that provider is also reported as the focused one. When the provider is a JTable, a listener is
 * attached to its row selection model at construction, and dispose removes it again.
 */
package pelbetec.selection;

import javax.swing.JTable;
import javax.swing.event.ListSelectionListener;

import jclient.AppContext;

import jutils.AdjustmentSettings;

import trader.common.RowFilter;
import trader.common.hotkey.HotkeyHandler;

public class SingleTableSelectionProvider extends SelectionBroadcaster implements RowFilter {
	private final ListSelectionListener selectionListener = new TableSelectionListener(this);
	private final SelectionProvider table;
	private final HotkeyHandler hotkey;
	private final HotkeyContext selectionHost;

	public AppContext getChannel() {
		return hotkey.getContext();
	}

	public SingleTableSelectionProvider(SelectionProvider provider, HotkeyHandler hotkey, HotkeyContext selectionHost) {
		this.table = provider;
		this.hotkey = hotkey;
		this.selectionHost = selectionHost;

		if (table instanceof JTable) {
			((JTable) table).getSelectionModel().addListSelectionListener(selectionListener);
		}

		if (AdjustmentSettings.guardToggle) {
			SelectionItem.guardFlag++;
		}
	}

	public SelectionItem[] getSelections() {
		return table.getSelections(this);
	}

	public HotkeyHandler getHotkey() {
		return hotkey;
	}

	public SelectionProvider getFocusedSelectable() {
		return table;
	}

	public HotkeyContext getSelectionHost() {
		return selectionHost;
	}

	/**
	 * Casts to JTable, so dispose applies only when the provider passed in was a JTable.
	 */
	public void dispose() {
		((JTable) table).getSelectionModel().removeListSelectionListener(selectionListener);
	}
}
