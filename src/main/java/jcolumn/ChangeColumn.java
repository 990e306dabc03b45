/*
 * Market-data column showing the instrument's change, either as a value or as a percent, depending
 * on m_showPercent. That flag picks the header, the formatting in getCellValue and the sort
 * comparator. The settings-handler methods switch the flag and refresh the layout, so all three
 * update together.
 */
package jcolumn;

import java.awt.Component;
import java.util.Comparator;

import javax.swing.SwingConstants;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.PriceRenderer;
import jclient.RowType;

import jcolumn.sort.NumericRowComparator;

import ji18n.Language;

import jtable.basic.BasicTable;

import mivalia.Xmlable;

@SuppressWarnings("unchecked")
class ChangeColumn extends TickerColumn implements Xmlable, ClientFlags, ConfigurableSettingsHandler
{
	private static final long serialVersionUID = 1L;
	
	private boolean m_showPercent;

	public String getTypeName()
	{
		return "ChangeColumn";
	}

	private boolean m_prohibitDynamicColors = false;

	public boolean getProhibitDynamicColors()
	{
		return m_prohibitDynamicColors;
	}

	public void setProhibitDynamicColors(boolean val)
	{
		m_prohibitDynamicColors = val;
	}

	/**
	 * The no-argument form leaves column id 0, percent off, and the default alignment and width.
	 */
	private ChangeColumn()
	{
		super(0, 1190, CandlestickRenderer.MARKET_DATA);
	}

	ChangeColumn(int columnId, boolean showPercent)
	{
		super(columnId, 1190, CandlestickRenderer.MARKET_DATA);
		m_showPercent = showPercent;
		m_alignment = SwingConstants.RIGHT;
		m_width = 24;
	}

	@Override
	public void initialize(AppContext context, Layout layout, int options)
	{
		// Passes its own column index as options instead of the caller's value.
		super.initialize(context, layout, getColumnIndex());
		m_tooltip = Language.get("Column_Tip_12");
	}

	@Override
	public String getHeaderText()
	{
		return m_showPercent ? Language.get("Change_(%)") : Language.get("Change");
	}

	@Override
	public void decorate(RowType rowType, boolean isStatic, Component c)
	{
		paintColors(c, rowType.getOrder());
	}

	private void paintColors(Component c, Instrument2 instrument)
	{
		// Base colors are reset first, so change colors from an earlier render do not linger when
		// the instrument is missing or dynamic colors are prohibited.
		setForeground(c, m_fg);
		setBackground(c, m_bg);
		
		if (instrument == null)
		{
			return;
		}
		
		if (m_prohibitDynamicColors)
		{
			return;
		}

		instrument.getMarketData().applyChangeColors(c);
	}

	@Override
	public final Object getCellValue(RowType rowType)
	{
		Instrument2 ins = rowType.getOrder();
		if (ins != null)
		{
			return ins.getMarketData().formatChange(ins.getPriceFormat(), m_showPercent);
		}

		return null;
	}

	@Override
	public void configureRenderer(BasicTable table, Object values, Component component, boolean isFocused, boolean hasFocus)
	{
		super.configureRenderer(table, values, component, isFocused, hasFocus);
		// Instrument-specific price rendering runs after the base configuration.
		PriceRenderer.renderCell(((RowType)values).getOrder(), component);
	}

	private static final NumericRowComparator valueComparator = new NetChangeSort();
	private static final NumericRowComparator percentComparator = new PercentChangeSort();

	@Override
	public Comparator getComparator()
	{
		return m_showPercent ? percentComparator : valueComparator;
	}

	/**
	 * handles changes from settings handler
	 */
	public void load()
	{
		// load switches to percent mode and save switches back to absolute mode; isChanged is true
		// while in absolute mode.
		m_showPercent = true;
		m_layout.refresh();
	}

	public void save()
	{
		m_showPercent = false;
		m_layout.refresh();
	}

	public boolean isChanged()
	{
		return !m_showPercent;
	}

	public void copyPercentSetting(Column column)
	{
		// Only another ChangeColumn receives the setting; any other column is left alone.
		if( !(column instanceof ChangeColumn))
		{
			return;
		}
		
		((ChangeColumn)column).m_showPercent = m_showPercent;
	}
}
