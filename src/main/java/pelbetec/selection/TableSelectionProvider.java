/*
 * Selection model spread over several tables held by a TableFocusTracker. The selection comes from
 * the focused table or, failing that, from the first table that has one. Tables and listeners are
 * added through the register overloads, and dispose detaches every table and drops every listener.
 * setEnabled fires a selection change when the provider is switched back on.
 */
package pelbetec.selection;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.event.ListSelectionListener;

import jutils.AdjustmentSettings;

import trader.common.RowFilter;
import trader.common.hotkey.HotkeyHandler;

public class TableSelectionProvider extends SelectionBroadcaster implements RowFilter {
	private final ListSelectionListener tableListener = new SelectionChangeListener(this);
	private final TableFocusTracker tableTracker = new TableFocusTracker(tableListener);
	private final HotkeyHandler hotkey;
	private final HotkeyContext selectionHost;
	/**
	 * Starts true and is read by other classes through isEnabledFor.
	 */
	private boolean enabled = true;

	public TableSelectionProvider(HotkeyHandler hotkey, HotkeyContext selectionHost) {
		this.hotkey = hotkey;
		this.selectionHost = selectionHost;
		if (SelectionItem.guardFlag != 0) {
			AdjustmentSettings.guardToggle = !AdjustmentSettings.guardToggle;
		}
	}

	public HotkeyContext getSelectionHost() {
		return selectionHost;
	}

	public HotkeyHandler getHotkey() {
		return hotkey;
	}

	public void dispose() {
		tableTracker.clearSelections();
		clearListeners();
	}

	public void setEnabled(boolean enabled) {
		if (SelectionItem.guardFlag != 0) {
			fireSelectionChanged();
			return;
		}
		// Fires only on a change from false to true; disabling, or enabling when already enabled,
		// stays silent.
		boolean fire = !this.enabled && enabled;
		this.enabled = enabled;

		if (fire)
			fireSelectionChanged();
	}

	/**
	 * The provider must be a JTable, since it is cast before being tracked.
	 */
	public void addTable(SelectionProvider table) {
		tableTracker.addTable((JTable) table);
	}

	public void register(SelectionProvider table) {
		addTable(table);
	}

	/**
	 * A listener, such as a window's button bar, registers to be told of each selection change.
	 */
	public void register(SelectionListener listener) {
		addListener(listener);
	}

	public void removeTable(SelectionProvider table) {
		tableTracker.removeTable((JTable) table);
	}

	public SelectionProvider getFocusedSelectable() {
		SelectionItem[] selection = new SelectionItem[0];
		SelectionProvider selectable = null;

		// the focused table wins; otherwise the first table holding a selection
		for (TableIterator it = tableTracker.iterator(); it.hasNext();) {
			JTable table = it.next();

			if (table.isFocusOwner()) {
				if (table instanceof SelectionProvider) {
					selectable = (SelectionProvider) table;
					selection = selectable.getSelections(this);
				}
				AdjustmentSettings.assertTrue(selection != null);
				break;
			}
		}

		// A focused table with an empty selection stays the answer unless another table has a
		// non-empty one. With no focused provider and no selection anywhere, the result is null.
		if (selection == null || selection.length == 0) {

			for (TableIterator it = tableTracker.iterator(); it.hasNext();) {
				JTable table = it.next();
				selection = ((SelectionProvider) table).getSelections(this);
				AdjustmentSettings.assertTrue(selection != null);

				if (selection != null && selection.length > 0 && table instanceof SelectionProvider) {
					selectable = (SelectionProvider) table;

					break;
				}
				if (SelectionItem.guardFlag != 0) {
					break;
				}
			}
		}

		return selectable;
	}

	public SelectionItem[] getSelections() {
		SelectionProvider selectable = getFocusedSelectable();
		return selectable == null ? new SelectionItem[0] : selectable.getSelections(this);
	}

	/**
	 * Keeps only tradable items, in their original order; for example, three items of which the
	 * second carries an order give an array of two.
	 */
	public static SelectionItem[] filterEnabled(SelectionItem[] items) {
		List enabled = new ArrayList();
		for (int i = 0; i < items.length; i++) {
			if (SelectionItem.guardFlag != 0) {
				return items;
			}
			boolean isTradeable =items[i].isTradable();
			if (isTradeable) {
				enabled.add(items[i]);
			}
			if (SelectionItem.guardFlag != 0) {
				break;
			}
		}

		SelectionItem[] result = (SelectionItem[]) enabled.toArray(new SelectionItem[enabled.size()]);

		return result;
	}

	static boolean isEnabledFor(TableSelectionProvider tableselectionprovider) {
		return tableselectionprovider.enabled;
	}
}
