/*
 * Single-selection table for one side and level of a quote book, drawn in yellow on the highlight
 * background, with every column rendered by QuoteCellRenderer. A selected row becomes one
 * DepthSelectionItem for the holder's instrument, with price and quantity taken from the row and
 * the order defaults. Mouse events go to the hotkey manager tagged with the table's level. Column
 * drags are written back to the layout's ticker columns, mirrored for the buy side when the
 * layout's S() is true, and the layout is saved after each move or visibility change.
 */
package lannovio;

import java.awt.Color;
import java.awt.event.MouseEvent;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import feature.integratedticket.marketdepth.DepthLevelRow;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.RowType;

import jcolumn.Layout;
import jcolumn.TickerColumns;

import pelbetec.HotkeyMgr;
import pelbetec.HotkeyMouseEvent;
import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionModel;

import belvalio.IContentProvider;
import belvalio.OrderDefault;

import jtable.basic.TableUtils;
import jtable.row.RowTableModel;

import trader.common.InstrumentHolder;
import trader.common.data.table.ProfilableTable;

public class QuotaTable extends ProfilableTable {
	private static final String TITLE = "Quota Table";

	private final HotkeyMgr hotkeyMgr;
	private final InstrumentHolder context;
	private int pendingIndex = -1;

	private char side;
	private int level;

	/**
	 * @param side buy ('1') or sell
	 * @param level ask/bid level
	 */
	public QuotaTable(HotkeyMgr hotkeyMgr, InstrumentHolder context, IContentProvider parentTable, Layout layout, RowTableModel table, TableColumnModel model, int[] columnIds, char side, int level) {
		// The title is always built with level 2 on: side '1' gives "Quota Table Buy level 2" and
		// any other side gives "Quota Table Sell level 2".
		super(parentTable, layout, buildTitle(true, side), table, model, columnIds);
		this.hotkeyMgr = hotkeyMgr;
		this.context = context;
		this.side = side;
		this.level = level;

		setForeground(Color.yellow);
		setBackground(BookTableModel.highlightColor);

		getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		addMouseListener( new CreateOnDoubleClick(this) );
		TableUtils.configure( this, false );
	}
	
	@Override
	protected void updateRenderers() {
		for (int i = 0; i < getColumnCount(); i++) {
			getColumnModel().getColumn(i).setCellRenderer(QuoteCellRenderer.INSTANCE);
		}
	}

	void handleMouse(MouseEvent mv) {
		HotkeyMouseEvent event = new HotkeyMouseEvent(mv, level, 2);
		hotkeyMgr.handle(event);
	}

	private static String buildTitle(boolean level2, char side) {
		StringBuilder result = new StringBuilder();
		result.append(TITLE);
		String title = (side == '1') ? " Buy" : " Sell" ;
		result.append(title)
		.append(level2 ? " level 2" : "") ;
		return result.toString();
	}

	@Override
	public SelectionItem[] getSelections(SelectionModel selections) {
		int row = getSelectedRow();
		// No selected row gives an empty array, not null.
		if (row == -1) {
			return new SelectionItem[0];
		}
		Instrument2 instr = context.getInstrument();
		OrderDefault od = AppContext.getInstance().orderDefaults().findDefault(instr);
		
		double depth = 0;
		// Shadows the level field; here it holds the row's cumulative size, not the table level.
		int level = 0;
		RowType bar = ((RowTableModel)getModel()).getRowAt(row);
		boolean useCumulative = (bar instanceof DepthLevelRow);
		if (useCumulative) {
			depth = ((DepthLevelRow)bar).getPrice();
			level = ((DepthLevelRow)bar).getCumSize();
		}
		// Only the order defaults decide whether cumulative size is used. Price stays 0 for any
		// row that is not a depth level row, and with the cumulative setting on, that row's
		// quantity is 0 as well. For example, a cumulative size of 5 with a lot size of 100 gives
		// 500.
		useCumulative = od.isUseCumulativeSizeForMarketDepth();
		// With level 3 the quantity is 3 times the lot size.
		int qty = useCumulative ? level * instr.getLotSize() : 
			( od.isUseDefaultAmt() ?
					instr.sizeForCash(side, od.getDefaultAmt()) :
						od.getDefSize() );

		DepthSelectionItem c = new DepthSelectionItem(instr, selections);
		c.setQuantity(qty);    
		c.setPrice(depth);
		return new SelectionItem[] { c };
	}

	@Override
	public boolean onColumnMove(int oldIx, TableColumn col, MouseEvent e) {
		if (col != null) {
			int colIx = col.getModelIndex();
			if (colIx != oldIx) {
				if (side == '1') {
					// buy side columns may be shown in reverse order
					if (getTableLayout().S()) {
						// Mirrors both indices: with 5 columns, a move from 1 to 3 becomes a move
						// from 3 to 1.
						colIx = getColumnCount() - 1 - colIx;
						oldIx = getColumnCount() - 1 - oldIx;
					}
					getTableLayout().moveTickerColumn(oldIx, colIx);
				}
				else {
					getTableLayout().moveTickerColumn(oldIx, colIx);
				}
			}

			// Clears the header's drag state, repaints, then saves the layout after any handled
			// move, including one that left the column in place.
			getTableHeader().setDraggedColumn(null);
			getTableHeader().setDraggedDistance(0);
			getTableHeader().repaint();
			repaint();
			getTableLayout().save();

			return true;
		} else {
			return false;
		}
	}

	public void setLevel2Visible(boolean visible) {
		TickerColumns columns = getTableLayout().getTickerColumns();
		// Toggles the ticker column with id 530, repaints, then saves the layout.
		columns.setVisible(530, visible);
		getTableHeader().repaint();
		this.repaint();
		getTableLayout().save();
	}

}//QuotaTable
