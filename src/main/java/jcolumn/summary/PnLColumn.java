package jcolumn.summary;

import javax.swing.SwingConstants;

import jclient.RowType;

import jcolumn.AbstractPositionColumn;
import jcolumn.CandlestickRenderer;

import ji18n.Language;

import jutils.AdjustmentSettings;

/**
 * The total profit and loss of the row's position, shown in the account summary. Summary rows
 * sort apart from the position rows (see LastPriceSortKey).
 */
public class PnLColumn extends AbstractPositionColumn
{
	public PnLColumn()
	{
		super(16, 1086, CandlestickRenderer.portfolio);
		m_alignment = SwingConstants.RIGHT;
		m_header = Language.get("Total_P&L");
		m_tooltip = Language.get("Total_P&L_Tip");
	}

	/**
	 * True for a row that sums up other rows.
	 */
	public static boolean isSummaryRow(RowType row)
	{
		return row.isSummaryRow() || row.isTotalRow();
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

	/**
	 * A row of the account summary (an account's values) shows the account's unrealized and
	 * realized P&L together, in its base currency; empty until both came.
	 */
	@Override
	public void prepareRenderer(jtable.basic.BasicTable table, Object row, java.awt.Component component, boolean selected, boolean hasFocus)
	{
		super.prepareRenderer(table, row, component, selected, hasFocus);
		if (row instanceof jalrotor.summary.Summary && component instanceof javax.swing.JLabel)
		{
			jalrotor.summary.Summary summary = (jalrotor.summary.Summary)row;
			String currency = jclient.AppContext.getInstance().getUserInfo().getBaseCurrency();
			String unrealized = summary.getValue("UnrealizedPnL", currency);
			String realized = summary.getValue("RealizedPnL", currency);
			((javax.swing.JLabel)component).setText(unrealized == null || realized == null ? "" : AdjustmentSettings.formatAmount(AdjustmentSettings.parseDouble(unrealized) + AdjustmentSettings.parseDouble(realized)));
		}
	}

	@Override
	public Object getDisplayValue(RowType row)
	{
		double value = getNumericValue(row);
		return value == NO_VALUE ? null : AdjustmentSettings.formatAmount(value);
	}
}
