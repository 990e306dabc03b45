package talrenex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FirstKeySelectionListener implements ActionListener {
	
	final ExecSortDialog owner;
	
	FirstKeySelectionListener(final ExecSortDialog owner) {
		this.owner = owner;
	}
	
	/**
	 * A new first key decides which later keys are enabled.
	 */
	public void actionPerformed(final ActionEvent e) {
		owner.onSelChanged();
	}

}
