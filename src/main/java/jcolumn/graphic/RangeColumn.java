package jcolumn.graphic;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import jclient.Instrument2;
import jclient.PriceMath;
import jclient.RowType;

import jcolumn.CandlestickRenderer;

import ji18n.Language;

/**
 * Where the last price stands in the day's range, from 0 (the low) to 100 (the high): as text,
 * as a bar, or both.
 */
public class RangeColumn extends AbstractMultipleFaceColumn
{
	public static final FaceType[] TYPES = { FaceType.TEXT, FaceType.BAR, FaceType.BAR_AND_TEXT };

	public RangeColumn()
	{
		super(440, 1220, CandlestickRenderer.MARKET_DATA, FaceType.TEXT);
		m_alignment = SwingConstants.RIGHT;
		m_width = 48;
		m_header = Language.get("Day_Range");
		m_tooltip = Language.get("Day_Range_Tip");
	}

	@Override
	protected FaceType[] getFaces()
	{
		return TYPES;
	}

	/**
	 * The position of the last price in the day's range in percent, Double.MAX_VALUE when there is
	 * no range.
	 */
	@Override
	protected double getNumericValue(RowType row)
	{
		Instrument2 ins = row.getOrder();
		if (ins == null)
		{
			return Double.MAX_VALUE;
		}
		PriceMath data = ins.getMarketData();
		double low = data.getLow();
		double high = data.getHigh();
		double last = data.getLast();
		if (low <= 0 || high <= low || last <= 0 || high == Double.MAX_VALUE || last == Double.MAX_VALUE)
		{
			return Double.MAX_VALUE;
		}
		return Math.max(0, Math.min(100, 100 * (last - low) / (high - low)));
	}

	@Override
	public Object getDisplayValue(RowType row)
	{
		double value = getNumericValue(row);
		return value == Double.MAX_VALUE ? null : Math.round(value) + "%";
	}

	/**
	 * The bar faces draw the range as a bar of the cell's width behind or instead of the text.
	 */
	@Override
	public void renderValue(RowType row, boolean selected, Component component)
	{
		if (!(component instanceof JLabel) || getFace() == FaceType.TEXT)
		{
			return;
		}
		double value = getNumericValue(row);
		JLabel label = (JLabel)component;
		if (getFace() == FaceType.BAR)
		{
			label.setText("");
		}
		label.setIcon(value == Double.MAX_VALUE ? null : new RangeIcon((int)Math.round(value)));
	}

	/**
	 * A bar of the given percent of its width.
	 */
	private static final class RangeIcon implements javax.swing.Icon
	{
		private static final int WIDTH = 40;
		private final int m_percent;

		RangeIcon(int percent)
		{
			m_percent = percent;
		}

		public void paintIcon(Component c, java.awt.Graphics g, int x, int y)
		{
			g.setColor(c.getForeground());
			g.drawRect(x, y, WIDTH - 1, getIconHeight() - 1);
			g.fillRect(x, y, WIDTH * m_percent / 100, getIconHeight());
		}

		public int getIconWidth()
		{
			return WIDTH;
		}

		public int getIconHeight()
		{
			return 8;
		}
	}
}
