package lannovio;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import jclient.Instrument2;
import jclient.RowType;

import jcolumn.Column;

import jtable.basic.BasicTable;
import jtable.basic.IColumn;

import jutils.ColorUtils;

/**
 * Draws the cells of a depth window's book table: the value that the cell's column gives for
 * the row (prices as the market rules of the window's instrument write them), yellow on the row
 * colour of the book, and a line under the lowest ask, between the ask and the bid side.
 */
class BookCellRenderer extends DefaultTableCellRenderer {
	final DepthWindow owner;

	BookCellRenderer(DepthWindow owner) {
		this.owner = owner;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		Object shown = value;
		int modelColumn = table.convertColumnIndexToModel(column);
		if (table.getModel() instanceof BasicTable && value instanceof RowType) {
			IColumn cell = ((BasicTable) table.getModel()).getColumn(modelColumn, row);
			shown = cell instanceof Column ? ((Column) cell).getValue((RowType) value) : null;
		}
		if (shown instanceof Double) {
			double price = ((Double) shown).doubleValue();
			Instrument2 instrument = owner.getInstrument();
			shown = price == Double.MAX_VALUE ? ""
					: instrument != null ? instrument.getPriceFormat().formatPrice(price) : BookTableModel.priceFormat.format(price);
		}
		JLabel label = (JLabel) super.getTableCellRendererComponent(table, shown, isSelected, hasFocus, row, column);
		label.setForeground(Color.yellow);
		if (table.getModel() instanceof BookTableModel) {
			BookTableModel model = (BookTableModel) table.getModel();
			Color bg = model.getRowColor(row);
			label.setBackground(isSelected ? ColorUtils.toSelectionColor(bg) : bg);
			label.setHorizontalAlignment(model.getAlignment());
			boolean lastAsk = model instanceof DepthTableModel && ((DepthTableModel) model).isAsk(row)
					&& !((DepthTableModel) model).isAsk(row + 1);
			label.setBorder(lastAsk ? BorderFactory.createMatteBorder(0, 0, 1, 0, Color.white) : noFocusBorder);
		}
		return label;
	}
}
