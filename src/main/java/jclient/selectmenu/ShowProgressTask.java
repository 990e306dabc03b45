package jclient.selectmenu;

import javax.swing.SwingUtilities;

/**
 * Runs when a search is still unanswered after the delay: shows the progress window on the Swing
 * thread.
 */
class ShowProgressTask implements Runnable {
	final CompanySearchController owner;

	ShowProgressTask(CompanySearchController owner) {
		this.owner = owner;
	}

	public void run() {
		if (!SwingUtilities.isEventDispatchThread()) {
			SwingUtilities.invokeLater(this);
			return;
		}
		CompanySearchController.showProgressDialog(owner);
	}
}
