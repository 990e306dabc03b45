package jclient.selectmenu;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Cancel of the search progress and result windows: ends the search.
 */
class CancelAction extends AbstractAction {
	final CompanySearchController owner;

	CancelAction(CompanySearchController owner, String name) {
		super(name);
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.hideSearch();
	}
}
