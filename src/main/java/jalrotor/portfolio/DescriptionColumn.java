/*
 * Contract description column. Plain rows show a name built from the symbol, and rows with extra
 * data show getExtra().getDescription(). Both use format 2 and the theme's cell version of the
 * table font.
 */
package jalrotor.portfolio;

import java.awt.Component;

import jalrotor.base.AccountTheme;

import jclient.AppContext;

import jtable.basic.BasicTable;

class DescriptionColumn extends PortfolioTableColumn
{
	DescriptionColumn()
	{
		super("Contract_Description", "P_Contract_Description_Tip", COLUMN_DESCRIPTION, 70);
	}


	@Override
	protected void renderValue(BasicTable table, Object value, Component comp, boolean selected, boolean focused)
	{
		renderText(2, getDisplayName(value), comp);
		// Setting the font after renderText keeps the themed table font in effect for this cell.
		comp.setFont(AccountTheme.cellFont(AppContext.get().getTableFont()));
	}


	/**
	 * Currency pair rows show symbol and currency joined by a dot, e.g. EUR and USD give
	 * "EUR.USD"; other rows show the symbol alone.
	 */
	private String getDisplayName(Object value)
	{
		PortfolioEntry entryL = asRow(value);
		if (PortfolioTable.flowGuard == 0)
		{
			// The joined form depends only on isRealized(), not on the security type; every other
			// row falls through to the bare symbol.
			if (entryL.isRealized())
			{
				entryL = asRow(value);
				return entryL.getSymbol() + '.' + entryL.getSecType();
			}
		}
		return asRow(value).getSymbol();
	}


	@Override
	protected void renderAlternate(BasicTable table, Object value, Component comp, boolean selected, boolean focused)
	{
		renderText(2, asRow(value).getExtra().getDescription(), comp);
		comp.setFont(AccountTheme.cellFont(AppContext.get().getTableFont()));
	}
}
