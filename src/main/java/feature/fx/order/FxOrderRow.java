/*
 * Presents an order as a priced table row tied to a hotkey cell: the cell, its type and its market
 * rules are fetched through the DeferredHotkeyRunnable on each call, and table data comes from an
 * OrderRowAdapter built over this row.
 */
package feature.fx.order;

import static feature.fx.cell.ReversePositionHotkey.ACTION;

import feature.fx.cell.CellEntry;
import feature.fx.cell.DeferredHotkeyRunnable;
import feature.fx.cell.ReversePositionHotkey;
import feature.fx.cell.TickSide;

import jclient.Order;

import jmarketrules.MarketRules;

import jtable.row.RowModel;

import trader.common.data.table.DataRow;
import trader.common.data.table.PricedRow;

public class FxOrderRow extends PricedRow {
	private final DeferredHotkeyRunnable factory;
	private final DataRow row2; 

	public OrderCache getOrderCache() {
		return (OrderCache) getSecurity().getOrderCache();
	}

	public CellEntry getCell() {
		return factory.getCell();
	}
	
	public ReversePositionHotkey getCellType() {
		return getCell().getType();
	}

	@Override
	public DataRow getTableData() {
		return row2;
	}

	public FxOrderRow(DeferredHotkeyRunnable factory, RowModel state, Order order) {
		super(state, order);
		this.factory = factory;
		// The adapter holds a reference back to this row, so it is built only after factory is
		// set.
		row2 = new OrderRowAdapter(this);
	}

	public MarketRules getMarketRules() {
		return getCell().getRules().getMarketRules();
	}

	/**
	 * ACTION cells show the price unchanged, and every other cell type shows TickSide.reciprocal
	 * of it.
	 */
	public double adjustPrice(double price) {
		return getCellType() == ACTION ? price :
			TickSide.reciprocal(price);
	}
}
