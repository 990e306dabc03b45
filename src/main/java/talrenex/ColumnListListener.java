/*
 * Recomputes the enabled state of the layout dialog's up and down buttons after every add, remove
 * or change in the column list, asking the list whether the selected column can move each way.
 */
package talrenex;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * Keeps the up and down buttons enabled only while the selected column can move that way.
 */
class ColumnListListener implements ListDataListener {
	
	final ExecLayoutDialog target;
	
	ColumnListListener(final ExecLayoutDialog target) {
		this.target = target;
	}
	
	public void intervalAdded(final ListDataEvent e) {
		update();
	}

	public void intervalRemoved(final ListDataEvent e) {
		update();
	}

	public void contentsChanged(final ListDataEvent e) {
		update();
	}

	private void update() {
		ExecColumnListModel list = ExecLayoutDialog.getColumnList(target);
		// Either button may still be unset when the list first changes, so each is checked before
		// it is used.
		if (ExecLayoutDialog.getUpButton(target) != null) {
			ExecLayoutDialog.getUpButton(target).setEnabled(list.canMove(true));
		}
		if (ExecLayoutDialog.getDownButton(target) != null) {
			ExecLayoutDialog.getDownButton(target).setEnabled(list.canMove(false));
		}
	}
}
