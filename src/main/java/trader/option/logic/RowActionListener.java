package trader.option.logic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import trader.option.data.OptionChainEntry;
import trader.option.data.OptionChainTableModel;
import trader.option.gui.OptionRow;

/**
 * Opens a grouped row of the option chain table when the user acts on it: the row leaves the
 * table and its strikes take its place, a row for each side of each, and the actions follow the table.
 */
class RowActionListener implements ActionListener {
	final OptionActions owner;
	final OptionChainTableModel model;

	RowActionListener(OptionActions owner, OptionChainTableModel model) {
		this.owner = owner;
		this.model = model;
	}

	public void actionPerformed(ActionEvent e) {
		if (!(e.getSource() instanceof OptionRow))
			return;
		OptionRow row = (OptionRow) e.getSource();
		int index = model.indexOfRow(row);
		if (index < 0 || row.getEntries().size() < 2)
			return;
		model.removeRow(row);
		List entries = row.getEntries();
		// a strike takes a row for each of its sides
		for (int i = 0, at = index; i < entries.size(); i++) {
			int rows = model.getRowCount();
			model.insert((OptionChainEntry) entries.get(i), at, false);
			at += model.getRowCount() - rows;
		}
		owner.updateActionStates();
	}
}
