package talrenex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseListener implements ActionListener {
	
	final ExecSortDialog owner;
	
	CloseListener(final ExecSortDialog owner) {
		this.owner = owner;
	}
	
	/**
	 * Close hides the dialog without applying the keys.
	 */
	public void actionPerformed(final ActionEvent e) {
		owner.hideDialog();
	}

}
