/*
 * Forwards each action event to ToolbarSizedComponent.handleAction for the owner given at
 * construction, and ignores the event's contents.
 */
package jalrorio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import veldaren.ToolbarSizedComponent;

class ClickListener implements ActionListener
{
	final ToolbarSizedComponent owner;

	ClickListener(ToolbarSizedComponent owner)
	{
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e)
	{
		ToolbarSizedComponent.handleAction(owner);
	}

}
