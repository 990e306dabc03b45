package jclient.selectmenu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hands a click on a menu entry to the entry's onAction.
 */
class MenuActionListener implements ActionListener {
	final BaseMenuItem owner;

	MenuActionListener(BaseMenuItem owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.onAction(e);
	}
}
