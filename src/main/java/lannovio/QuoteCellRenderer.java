/*
 * Shared renderer that colours each cell from its BookTableModel's row colour, switched to the
 * selection variant when the row is selected. It aligns the cell as the model says and styles it
 * with the quote only in columns the model marks as having an order.
 */
package lannovio;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import jclient.Instrument2;

import jcolumn.CellStyler;

import jutils.ColorUtils;

class QuoteCellRenderer extends DefaultTableCellRenderer {
	public static QuoteCellRenderer INSTANCE = new QuoteCellRenderer();
	
	private QuoteCellRenderer() {
	}
	
	@Override
	public Component getTableCellRendererComponent(JTable table,
			Object value, boolean isSelected, boolean hasFocus, int row,
			int column) {
		Component result = super.getTableCellRendererComponent(table, value, isSelected,
				hasFocus, row, column);
		if (table != null) {
			if (table.getModel() != null) {
				// Any table it renders must have a BookTableModel, because the model is cast
				// without a check.
				BookTableModel m = (BookTableModel)table.getModel();
				Color c1 = BookTableModel.defaultBackground;
				Color c2 = m.getRowColor(row);
				if (isSelected) {
					c2 = ColorUtils.toSelectionColor(c2);
				}
				result.setBackground(c2);
				JLabel label = (JLabel)result;
				label.setHorizontalAlignment(m.getAlignment());
				
				Instrument2 quote = m.hasOrder(column) 
					? m.getQuote() 
					: null;
				CellStyler.apply(result, quote);
			}
		}

		return result;
	}

}
