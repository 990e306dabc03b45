/*
 * Action listener that passes each action event on as a call to onTicker() on the menu's owner2
 * object, ignoring the event itself.
 */
package jalrotor.portfolio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TickerActionListener implements ActionListener
{
	TickerActionListener(LiquidationMenu menu)
	{
		owner = menu;
	}


	public void actionPerformed(ActionEvent e)
	{
		owner.owner2.onTicker();
	}


	final LiquidationMenu owner;
}
