package jcolumn;

import javax.swing.SwingConstants;

import jclient.RowType;

import ji18n.Language;

import jutils.AdjustmentSettings;

/**
 * The day's profit and loss of the row's position (column 15). Its option, toggled from the
 * column's menu, includes the opening position in the value.
 */
public class PAndLColumn extends AbstractPositionColumn
{
	private boolean m_optionEnabled = true;

	public PAndLColumn()
	{
		super(15, 1085, CandlestickRenderer.portfolio);
		m_alignment = SwingConstants.RIGHT;
		m_header = Language.get("P&L");
		m_tooltip = Language.get("P&L_Tip");
	}

	/**
	 * Whether the opening position is included.
	 */
	public boolean isEnabled()
	{
		return m_optionEnabled;
	}

	public boolean isToggled()
	{
		return isEnabled();
	}

	public void setOptionEnabled(boolean enabled)
	{
		m_optionEnabled = enabled;
		if (m_layout != null)
		{
			m_layout.refresh();
		}
	}

	@Override
	protected double rowValue(RowType row)
	{
		if (!hasPosition(row) || isExcluded(row))
		{
			return NO_VALUE;
		}
		return row.getRowFormat().getValue(row.getOrder());
	}

	@Override
	public Object getDisplayValue(RowType row)
	{
		double value = getNumericValue(row);
		return value == NO_VALUE ? null : AdjustmentSettings.formatAmount(value);
	}
}
