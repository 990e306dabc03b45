package trader.common.ui;

import java.awt.Color;
import java.awt.Component;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import belvalio.IContentProvider;

import jtable.basic.BasicTable;
import jtable.basic.BasicTableHeader;
import jtable.basic.ColumnList;
import jtable.basic.RowStriper;
import jtable.basic.TableModelSource;

/**
 * A profilable table of the trading windows over a model that is the source of its rows. The
 * table is opened when it joins a window and closed when it leaves it; a subclass stores and
 * restores its state in onOpen and onClose.
 */
public class TraderTable extends ProfilableColumnTable {

	// odd rows are painted in the stripe colour while set
	private boolean striped = true;

	// set once the table is built: the model the constructor sets is no new model to a subclass
	private final boolean built;

	/**
	 * The model must be a BasicTable; its columns are shown in the order of the given list.
	 */
	public TraderTable(TableModelSource model, ColumnList columns, IContentProvider contentProvider, String key, int[] bindKeys) {
		super((BasicTable) model, columns.createColumnModel(), contentProvider, key, bindKeys);
		built = true;
	}

	/**
	 * Called when the table has joined a window.
	 */
	public void onOpen() {
	}

	/**
	 * Called when the table leaves its window.
	 */
	public void onClose() {
	}

	@Override
	public void addNotify() {
		super.addNotify();
		onOpen();
	}

	@Override
	public void removeNotify() {
		onClose();
		super.removeNotify();
	}

	/**
	 * Shows the rows again in the order the model now holds them; the header shows the new sort.
	 */
	public void resort() {
		getBasicTable().fireTableDataChanged();
		JTableHeader header = getTableHeader();
		if (header != null) {
			header.repaint();
		}
	}

	public boolean isStriped() {
		return striped;
	}

	public void setStriped(boolean striped) {
		this.striped = striped;
		repaint();
	}

	@Override
	public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
		Component comp = super.prepareRenderer(renderer, row, column);
		if (striped) {
			Color background = getBackground();
			RowStriper.paint(this, getModel(), comp, background == null ? null : background.darker(),
					row, column, isCellSelected(row, column), false);
		}
		return comp;
	}

	/**
	 * The header of the table; a subclass gives its own kind here.
	 */
	protected BasicTableHeader createTableHeader() {
		return new BasicTableHeader(getColumnModel());
	}

	@Override
	protected JTableHeader createDefaultTableHeader() {
		return createTableHeader();
	}

	@Override
	public void setModel(TableModel model) {
		super.setModel(model);
		if (built && model instanceof TableModelSource) {
			onTableModelSet((TableModelSource) model);
		}
	}

	/**
	 * Called after the table got a new model that is a source of its rows.
	 */
	public void onTableModelSet(TableModelSource model) {
		resizeAndRepaint();
	}
}
