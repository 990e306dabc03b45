/*
 * Listens on a popup menu item and, when it fires, calls onCollapse on the owner of the menu it
 * was built with.
 */
package talrenex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//-----------------------------------------------------------------------------

class CollapseActionListener implements ActionListener {
	final ExecPopupMenu panel;
	
    //---------------------------------------------------------------------------

	CollapseActionListener(final ExecPopupMenu panel) {
		this.panel = panel;
	}
	
    //---------------------------------------------------------------------------

	@Override
    public void actionPerformed(final ActionEvent e) {
		// The menu's owner field is read at each event, so the call reaches whatever owner the
		// menu holds at that moment.
		panel.owner.onCollapse();
	}
	
	//---------------------------------------------------------------------------
}
