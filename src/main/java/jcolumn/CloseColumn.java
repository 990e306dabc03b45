/*
 * Market-data column for the close price, drawn by the shared PriceTextRenderer. configureRenderer
 * updates that renderer with the row's instrument before the base configuration runs. getCellValue
 * formats the close with the instrument's price format, and getNumericValue gives the raw close.
 */
package jcolumn;

import java.awt.Component;

import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.RowType;

import ji18n.Language;

import jtable.basic.BasicTable;

import mivalia.DontObfuscate;

class CloseColumn extends TickerColumn implements DontObfuscate, ValueSource
{
	private static final long serialVersionUID = 1L;

	CloseColumn()
	{
		super(24, 1234, CandlestickRenderer.MARKET_DATA);
		m_alignment = SwingConstants.RIGHT;
	}

	@Override
	public boolean isReversed()
	{
		return false;
	}

	@Override
	public void configureRenderer(BasicTable table, Object values, Component component, boolean isFocused, boolean hasFocus)
	{
		// Only PriceTextRenderer components are updated, and this happens before super, so the
		// instrument is set first.
		if (component instanceof PriceTextRenderer)
		{
			((PriceTextRenderer)component).updateEC(((RowType)values).getOrder());
		}

		super.configureRenderer(table, values, component, isFocused, hasFocus);
	}

	@Override
	public TableCellRenderer getRenderer(BasicTable table)
	{
		return PriceTextRenderer.INSTANCE;
	}

	@Override
	public void initialize(AppContext context, Layout layout, int options)
	{
		super.initialize(context, layout, 24);
		m_header = Language.get("Close");
		m_tooltip = Language.get("Column_Tip_55");
	}

	@Override
	public final Object getCellValue(RowType rowType)
	{
		Instrument2 ins = rowType.getOrder();
		if (ins != null)
		{
			return ins.getMarketData().formatClose(ins.getPriceFormat());
		}

		return null;
	}
	
	public double getNumericValue(RowType rowType)
	{
		Instrument2 ins = rowType.getOrder();
		// Rows without an instrument give Double.MAX_VALUE, which compares at or above every
		// finite close.
		return ins == null ? Double.MAX_VALUE : ins.getMarketData().getClose();
	}
}
