/*
 * Edits a table cell as plain text: the series model formats the cell value into the field, and
 * pressing enter parses the text back through the same model. On a successful parse the row's
 * entry is replaced, keeping its key, then the model is refreshed and the owner's chart plot is
 * told its dataset changed. On a parse failure the field is reset to the row's current value.
 * Editing starts only on a double click.
 */
package com.ib.nia.omed.view.seriesnav;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.text.ParseException;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;

import org.jfree.data.general.DatasetChangeEvent;

import com.ib.jolt.ref.time.ExpiryEntry;

/*
 * ExpiryCellEditor
 *   A text cell editor whose value is parsed by the series model when enter is pressed.
 */
class ExpiryCellEditor extends AbstractCellEditor implements TableCellEditor, ActionListener {

	private JTextField textField = new JTextField();
	/**
	 * Row being edited, set each time the editor component is requested and read again when enter
	 * is pressed.
	 */
	private int row = -1;

	final SeriesPanel owner;

	public ExpiryCellEditor(SeriesPanel owner) {
		this.owner = owner;
		textField.addActionListener(this);
	}

	@Override
	public Object getCellEditorValue() {
		return textField.getText();
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		textField.setText(SeriesPanel.getModel(owner).format(value));
		this.row = row;
		return textField;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		try {
			Object expiry = SeriesPanel.getModel(owner).parse(textField.getText());

			ExpiryEntry entry = SeriesPanel.getModel(owner).getEntry(row);
			// If the row has no entry, nothing is replaced, but the model and chart are still
			// refreshed.
			if (entry != null) {
				SeriesPanel.getModel(owner).setEntry(new ExpiryEntry(entry.getKey(), expiry));
			}

			/*
			 * Update.
			 */
			SeriesPanel.getModel(owner).refresh();
			owner.getChart().getPlot().datasetChanged(new DatasetChangeEvent(owner.getChart().getPlot(), null));
		} catch (ParseException ex) {
			textField.setText(String.valueOf(SeriesPanel.getModel(owner).getRowValue(row).getValue()));
		}
		// Reached after both a good and a failed parse, so enter always ends editing.
		stopCellEditing();
	}

	@Override
	public boolean isCellEditable(EventObject evt) {
		/*
		 * Only on a double click.
		 */
		if (evt instanceof MouseEvent) {
			return ((MouseEvent) evt).getClickCount() >= 2;
		}
		return false;
	}

}
