/*
 * Market-data column showing the change since the open, either as a value or as a percent.
 * m_showPercent picks the header and the formatting. It also picks the comparator, either
 * price-difference or price-difference-percent sorting. load and save turn percent mode on and off
 * and refresh the layout, so the display follows.
 */
package jcolumn;

import java.awt.Component;
import java.util.Comparator;

import javax.swing.SwingConstants;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.RowType;

import jcolumn.sort.NumericRowComparator;

import ji18n.Language;

import mivalia.DontObfuscate;

class ChangeSinceOpenColumn extends TickerColumn implements DontObfuscate, ConfigurableSettingsHandler
{
	private static final long serialVersionUID = 1L;
	
	private boolean m_showPercent;

	public ChangeSinceOpenColumn()
	{
		super(55, 1210, CandlestickRenderer.MARKET_DATA);
		m_alignment = SwingConstants.RIGHT;
		m_width = 24;
	}

	@Override
	public void initialize(AppContext context, Layout layout, int options)
	{
		super.initialize(context, layout, 55);
		m_tooltip = Language.get("Change_Since_Open_Tip");
	}

	@Override
	public String getHeaderText()
	{
		return m_showPercent ? Language.get("Change_Since_Open_(%)") : Language.get("Change_Since_Open");
	}

	@Override
	public void decorate(RowType rowType, boolean isStatic, Component c)
	{
		// Column colors are reset before the instrument applies its since-open colors, so a row
		// without an instrument shows the plain colors.
		setForeground(c, m_fg);
		setBackground(c, m_bg);
		
		Instrument2 ins = rowType.getOrder();
		if( ins == null )
		{
			return;
		}

		ins.getMarketData().applySinceOpenColors(c);
	}

	@Override
	public Object getCellValue(RowType rowType)
	{
		Instrument2 ins = rowType.getOrder();
		if (ins == null)
		{
			return null;
		}

		// Formatting uses the instrument's own price format.
		return ins.getMarketData().formatChangeSinceOpen(ins.getPriceFormat(), m_showPercent);
	}

	private static final NumericRowComparator valueComparator = new PriceDifferenceSort();
	private static final NumericRowComparator percentComparator = new PriceDifferencePercentSort();

	@Override
	public Comparator getComparator(){
		return m_showPercent ? percentComparator : valueComparator;
	}
	
	/**
	 * handles changes from settings handler
	 */
	public void load()
	{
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
		// True while in absolute mode, which is the state save sets.
		return !m_showPercent;
	}

	public void copyPercentSetting(Column column)
	{
		// Ignored unless the target is also a ChangeSinceOpenColumn.
		if( !(column instanceof ChangeSinceOpenColumn))
		{
			return;
		}
		
		((ChangeSinceOpenColumn)column).m_showPercent = m_showPercent;
	}
}
