/*
 * Exchange column, created hidden through setShown(false), whose cells show each row's
 * getCurrency() text in format 2.
 */
package jalrotor.portfolio;

import java.awt.Component;

import jtable.basic.BasicTable;

class ExchangeColumn extends PortfolioTableColumn
{
	ExchangeColumn()
	{
		super("Exchange", "P_Exchange_Tip", COLUMN_EXCHANGE, 70);
		setShown(false);
	}


	@Override
	protected void renderValue(BasicTable table, Object value, Component comp, boolean selected, boolean focused)
	{
		renderText(2, asRow(value).getCurrency(), comp);
	}
}
