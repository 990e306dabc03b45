package talrenex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApplyListener implements ActionListener {
	
	final ExecSortDialog owner;
	
	ApplyListener(final ExecSortDialog owner) {
		this.owner = owner;
	}
	
	/**
	 * Apply sets the chosen keys, sorts and stores them.
	 */
	public void actionPerformed(final ActionEvent e) {
		owner.applySort(true);
	}

}
