/*
 * Column showing each row's getSecType() text, the same value the conversion code compares with
 * the user's base currency.
 */
package jalrotor.portfolio;

import java.awt.Component;

import jtable.basic.BasicTable;

class CurrencyColumn extends PortfolioTableColumn
{
	CurrencyColumn()
	{
		super("Currency", "P_Currency_Tip", COLUMN_CURRENCY, 3);
	}


	@Override
	protected void renderValue(BasicTable table, Object value, Component comp, boolean selected, boolean focused)
	{
		renderText(0, asRow(value).getSecType(), comp);
	}
}
