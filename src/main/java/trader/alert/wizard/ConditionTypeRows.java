package trader.alert.wizard;

import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ButtonGroup;

import trader.alert.data.AlertRecord;

/**
 * The rows of the condition type page, of which one is selected at a time. A record selects the
 * first row of its kind; saving turns the record into one of the selected kind. Each pick is
 * told to the page's listener.
 */
class ConditionTypeRows {

	private final ButtonGroup group = new ButtonGroup();
	private final List<ConditionTypeRow> rows = new ArrayList<ConditionTypeRow>();
	private final ActionListener listener;

	ConditionTypeRows(ActionListener listener) {
		this.listener = listener;
	}

	void addRow(ConditionTypeRow row) {
		this.rows.add(row);
		this.group.add(row);
		row.addActionListener(this.listener);
	}

	/** Selects the first row whose kind the record is. */
	void load(AlertRecord record) {
		for (ConditionTypeRow row : this.rows) {
			if (row.getType().isTypeOf(record)) {
				row.setSelected(true);
				return;
			}
		}
		this.group.clearSelection();
	}

	/** The record as one of the selected kind; with no row selected, the record as it is. */
	AlertRecord save(AlertRecord record) {
		for (ConditionTypeRow row : this.rows) {
			if (row.isSelected())
				return row.getType().convert(record);
		}
		return record;
	}
}
