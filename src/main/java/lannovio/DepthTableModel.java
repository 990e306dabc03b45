package lannovio;

import java.awt.Color;

import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import jclient.AppContext;
import jclient.Instrument2;

import jcolumn.Column;
import jcolumn.Layout;

import jtable.basic.ColumnList;
import jtable.row.RowTableModel;

import lannovio.columns.DeepMMNameColumn;
import lannovio.columns.DeepPriceColumn;
import lannovio.columns.DeepSizeColumn;

/**
 * The rows of a market depth table: the ask side of the book from the highest price down, then
 * the bid side from the best bid down, each row with its market maker, price and size. Ask and
 * bid rows are told apart by their background.
 */
public class DepthTableModel extends RowTableModel implements BookTableModel {
	private Instrument2 quote = Instrument2.NONE;
	private int askCount;
	private TableCellRenderer renderer;

	public DepthTableModel(AppContext context, Layout layout) {
		ColumnList columns = new ColumnList();
		Column[] all = { new DeepMMNameColumn(), new DeepPriceColumn(), new DeepSizeColumn() };
		for (int i = 0; i < all.length; i++) {
			all[i].init(context, layout, 0);
			columns.add(all[i]);
		}
		applyLayout(columns);
	}

	/**
	 * Shows the book as it stands: the asks (given best first) are listed from the highest price
	 * down, the bids best first below them. A book of as many levels as before only changes their
	 * values, so the level selected stays selected.
	 */
	public void setBook(Instrument2 quote, DepthRow[] asks, DepthRow[] bids) {
		this.quote = quote == null ? Instrument2.NONE : quote;
		int rows = getRowCount();
		clearRows();
		for (int i = asks.length - 1; i >= 0; i--) {
			insertRow(asks[i], -1);
		}
		for (int i = 0; i < bids.length; i++) {
			insertRow(bids[i], -1);
		}
		askCount = asks.length;
		if (rows == getRowCount()) {
			fireTableRowsUpdated(0, rows - 1);
		} else {
			fireTableDataChanged();
		}
	}

	/** Draws every cell with the renderer; null leaves the cells to their columns. */
	public void setRenderer(TableCellRenderer renderer) {
		this.renderer = renderer;
	}

	@Override
	public TableCellRenderer getCellRenderer(int row, int col) {
		return renderer != null ? renderer : super.getCellRenderer(row, col);
	}

	/** Whether the row at the index is of the ask side. */
	public boolean isAsk(int rowIndex) {
		return rowIndex >= 0 && rowIndex < askCount;
	}

	public int getAlignment() {
		return SwingConstants.RIGHT;
	}

	/** The depth table shows no order columns. */
	public boolean hasOrder(int columnIndex) {
		return false;
	}

	/** Ask rows take the second row colour, bid rows the third; other rows the default. */
	public Color getRowColor(int rowIndex) {
		if (rowIndex < 0 || rowIndex >= getRowCount()) {
			return rowColors[0];
		}
		return isAsk(rowIndex) ? rowColors[1] : rowColors[2];
	}

	public Instrument2 getQuote() {
		return quote;
	}
}
