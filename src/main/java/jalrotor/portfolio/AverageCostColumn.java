/*
 * Portfolio column that shows an entry's average cost as a price. It is convertible and
 * aggregable, so buildTooltip can add the base-currency note. Plain rows read the cost from
 * getSource() and rows with extra data read it from getExtra(). In both cases
 * LimitPriceHolder.toDisplayPrice adjusts the cost by the entry's status before renderPrice
 * formats it. Clicks never change the sort.
 */
package jalrotor.portfolio;

import jalrotor.ConvertibleColumn;

import norrivio.attribs.holder.LimitPriceHolder;

import java.awt.Component;
import java.awt.event.MouseEvent;

import jtable.basic.BasicTable;
import jtable.basic.EditState;

class AverageCostColumn extends PortfolioTableColumn implements ConvertibleColumn
{
	AverageCostColumn()
	{
		super("Average_Price", "P_Average_Price_Tip", COLUMN_AVERAGE_COST, 30);
	}


	@Override
	public boolean isAggregable()
	{
		return true;
	}


	@Override
	protected void renderValue(BasicTable table, Object value, Component comp, boolean selected, boolean focused)
	{
		PortfolioEntry entry = asRow(value);
		renderPrice(value, LimitPriceHolder.toDisplayPrice(entry.getSource().getAverageCost(), entry.getStatus()), comp);
	}


	@Override
	protected void renderAlternate(BasicTable table, Object value, Component comp, boolean selected, boolean focused)
	{
		PortfolioEntry entry = asRow(value);
		renderPrice(value, LimitPriceHolder.toDisplayPrice(entry.getExtra().getAverageCost(), entry.getStatus()), comp);
	}


	/**
	 * Empty override that drops the base class sort toggle, so clicking this column leaves the
	 * table order unchanged.
	 */
	@Override
	public void onMouseClicked(EditState state, MouseEvent e)
	{
	}


	@Override
	public String getValueTooltip(BasicTable table, Object value, MouseEvent e)
	{
		PortfolioEntry entry = asRow(value);
		return super.buildTooltip(entry.getSource().getAverageCost(), entry.getSecType());
	}


	@Override
	protected String getGroupTooltip(BasicTable table, Object value, MouseEvent e)
	{
		PortfolioEntry entry = asRow(value);
		return super.buildTooltip(entry.getExtra().getAverageCost(), entry.getSecType());
	}
}
