/*
 * Renders table cells with the default label rendering, except that Expiry values are shown as
 * toYYYYMMDD text.
 */
package com.ib.nia.omed.view.seriesnav;

import com.ib.jolt.ref.time.Expiry;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/*
 * Render table cells, displaying expiry values as YYYYMMDD.
 */
class ExpiryCellRenderer extends DefaultTableCellRenderer {

	final SeriesPanel owner;

	ExpiryCellRenderer(SeriesPanel owner) {
		this.owner = owner;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		// Called first so colours, focus border and default text are set before the text is
		// replaced.
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

		if (value instanceof Expiry)
			setText(((Expiry) value).toYYYYMMDD());

		return this;
	}
}
