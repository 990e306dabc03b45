/*
 * Flag column showing Tags.FLAG_ON text for tradable entries and Tags.FLAG_OFF otherwise. Tradable
 * rows also get the theme's highlight foreground and background.
 */
package jalrotor.portfolio;

import java.awt.Component;
import java.awt.event.MouseEvent;

import jalrotor.base.AccountTheme;

import jtable.basic.BasicTable;
import jtable.basic.EditState;

import mivalia.DontObfuscate;

import trader.common.tag.Tags;

class LastLiquadateColumn extends PortfolioTableColumn implements DontObfuscate
{
	LastLiquadateColumn()
	{
		super("Last_to_Liquadate", "P_Last_to_Liquadate_Tip", COLUMN_LAST_LIQUIDATE, 38);
	}


	@Override
	protected void renderValue(BasicTable table, Object value, Component comp, boolean selected, boolean focused)
	{
		PortfolioEntry entry = asRow(value);
		renderText(0, entry.isTradable() ? Tags.FLAG_ON.getText() : Tags.FLAG_OFF.getText(), comp);
		// Non-tradable rows return here, keeping whatever colours renderText left on the
		// component.
		if (PortfolioTable.flowGuard == 0)
		{
			if (!entry.isTradable())
			{
				return;
			}
			comp.setForeground(AccountTheme.HIGHLIGHT_FOREGROUND);
		}
		comp.setBackground(AccountTheme.HIGHLIGHT_BACKGROUND);
	}


	/**
	 * Empty override that turns off the base class sort on click.
	 */
	@Override
	public void onMouseClicked(EditState state, MouseEvent e)
	{
	}
}
