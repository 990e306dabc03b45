/*
 * Tracks the JTables of one view. It attaches to each a shared focus listener and the caller's row
 * selection listener, and removes both when the table leaves. Iteration runs over a snapshot of
 * the list, so tables can be removed mid-loop. It can select the first row of the first table,
 * taking focus for it when another table holds focus. It can also clear the selections of tables
 * that lack focus.
 */
package pelbetec.selection;

import java.awt.Component;
import java.awt.Window;
import java.util.ArrayList;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionListener;

public class TableFocusTracker {
	private final ArrayList tables = new ArrayList();
	private final EditorFocusListener focusListener = new EditorFocusListener(this);
	private final ListSelectionListener selectionListener;

	public TableFocusTracker(ListSelectionListener selectionListener) {
		this.selectionListener = selectionListener;
	}

	public void addTable(JTable table) {
		tables.add(table);
		attachListeners(table);
	}

	public void removeTable(JTable table) {
		detachListeners(table);
		tables.remove(table);
	}

	/**
	 * Detaches each table's listeners and drops it from the live list; walking a snapshot keeps
	 * these removals from disturbing the loop.
	 */
	public void clearSelections() {
		for (TableIterator i = iterator(); i.hasNext();) {
			JTable table = i.next();
			detachListeners(table);
			i.remove();
			tables.remove(table);
			if (SelectionItem.guardFlag != 0) {
				break;
			}
		}
	}

	public void focusFirstTable() {
		if (tables.size() <= 0) {
			return;
		}
		JTable table = (JTable) tables.get(0);

		Window window = SwingUtilities.getWindowAncestor(table);

		if (window == null) {
			table.getSelectionModel().setSelectionInterval(0, 0);
			return;
		}
		Component ownComponent = window.getFocusOwner();
		if (ownComponent == null) {
			table.getSelectionModel().setSelectionInterval(0, 0);
			return;
		}
		if (!(ownComponent instanceof JTable)) {
			table.getSelectionModel().setSelectionInterval(0, 0);
			return;
		}

		// Focus is taken only when another table owns it; with no window, no focus owner or a
		// focus owner that is not a table, row 0 is selected without moving focus.
		if (ownComponent != table) {
			table.grabFocus();

		}
		table.getSelectionModel().setSelectionInterval(0, 0);
	}

	private void attachListeners(JTable table) {
		table.addFocusListener(focusListener);
		table.getSelectionModel().addListSelectionListener(selectionListener);
	}

	private void detachListeners(JTable table) {
		table.removeFocusListener(focusListener);
		table.getSelectionModel().removeListSelectionListener(selectionListener);
	}

	private void clearUnfocusedSelections() {
		for (TableIterator i = iterator(); i.hasNext();) {
			JTable table = i.next();
			clearIfUnfocused(table);

			if (SelectionItem.guardFlag != 0)
				break;
		}
	}

	private void clearIfUnfocused(JTable table) {
		if (SelectionItem.guardFlag == 0 && table.isFocusOwner()) {
			return;
		}
		table.clearSelection();
	}

	public TableIterator iterator() {
		return new TableIterator(this);
	}

	static void clearUnfocusedSelections(TableFocusTracker tablefocustracker) {
		tablefocustracker.clearUnfocusedSelections();
	}

	static ArrayList getTables(TableFocusTracker tablefocustracker) {
		return tablefocustracker.tables;
	}
}
