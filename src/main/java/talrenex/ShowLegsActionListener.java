/*
 * Listens on a popup menu item and, when it fires, calls onShowLegs on the owner of the menu it
 * was built with, ignoring the event details.
 */
package talrenex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//-----------------------------------------------------------------------------

class ShowLegsActionListener implements ActionListener {
	final ExecPopupMenu owner;
	
    //---------------------------------------------------------------------------

	ShowLegsActionListener(final ExecPopupMenu owner) {
		this.owner = owner;
	}
	
    //---------------------------------------------------------------------------

	@Override
    public void actionPerformed(final ActionEvent e) {
		owner.owner.onShowLegs();
	}
	
	//---------------------------------------------------------------------------
}
