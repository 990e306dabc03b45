package jclient.selectmenu;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Ends the search once its result dialog is closed.
 */
class SearchDialogListener extends WindowAdapter {
	final CompanySearchController owner;

	SearchDialogListener(CompanySearchController owner) {
		this.owner = owner;
	}

	@Override
	public void windowClosed(WindowEvent e) {
		owner.hideSearch();
	}

	@Override
	public void windowClosing(WindowEvent e) {
		owner.hideSearch();
	}
}
