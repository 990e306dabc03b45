package talrenex;

import javax.swing.ListModel;
import javax.swing.event.EventListenerList;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import jcolumn.ColumnChooser;

/**
 * The column layout that the layout dialog edits: a copy of the table's columns, shown as a list
 * in which a column is switched on and off and moved up and down. The edited layout replaces the
 * table's when the dialog is applied.
 */
class ExecColumnListModel extends ExecTableColumnCollection implements ListModel {

	private final transient ColumnChooser panel;

	private final transient EventListenerList dataListeners = new EventListenerList();

	ExecColumnListModel(final ArColumnInfo columns, final ColumnChooser panel) {
		super();
		this.panel = panel;
		final ArColumnInfo copy = new ArColumnInfo();
		for (int i = 0; i < columns.size(); i++) {
			copy.add(columns.columnAt(i).copy());
		}
		setColumnList(copy);
	}

	public int getSize() {
		return getColumnList().size();
	}

	public Object getElementAt(final int index) {
		return getColumnList().columnAt(index);
	}

	public void addListDataListener(final ListDataListener l) {
		dataListeners.add(ListDataListener.class, l);
	}

	public void removeListDataListener(final ListDataListener l) {
		dataListeners.remove(ListDataListener.class, l);
	}

	/**
	 * Whether the selected column can move one place up (or down).
	 */
	public boolean canMove(final boolean up) {
		final int i = panel.getList().getSelectedIndex();
		return i >= 0 && (up ? i > 0 : i < getSize() - 1);
	}

	/**
	 * Moves the selected column one place and keeps it selected.
	 */
	public void move(final boolean up) {
		if (!canMove(up)) {
			return;
		}
		final int i = panel.getList().getSelectedIndex();
		final int j = up ? i - 1 : i + 1;
		final ArColumnInfo columns = getColumnList();
		final Object moved = columns.get(i);
		columns.set(i, columns.get(j));
		columns.set(j, moved);
		updateVisibleColumns();
		fireChanged(Math.min(i, j), Math.max(i, j));
		panel.getList().setSelectedIndex(j);
	}

	/**
	 * Switches the column at the index on or off; a required column stays on.
	 */
	public void toggle(final int index) {
		final ColumnInfo column = getColumnList().columnAt(index);
		if (column.isRequired()) {
			return;
		}
		column.setEnabled(!column.isEnabled());
		updateVisibleColumns();
		fireChanged(index, index);
	}

	private void fireChanged(final int from, final int to) {
		final ListDataEvent e = new ListDataEvent(this, ListDataEvent.CONTENTS_CHANGED, from, to);
		final ListDataListener[] ls = dataListeners.getListeners(ListDataListener.class);
		for (int i = 0; i < ls.length; i++) {
			ls[i].contentsChanged(e);
		}
	}
}
