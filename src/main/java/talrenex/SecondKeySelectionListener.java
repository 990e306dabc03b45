package talrenex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SecondKeySelectionListener implements ActionListener {
	
	final ExecSortDialog owner;
	
	SecondKeySelectionListener(final ExecSortDialog owner) {
		this.owner = owner;
	}
	
	/**
	 * A new second key decides which later keys are enabled.
	 */
	public void actionPerformed(final ActionEvent e) {
		owner.onSelChanged();
	}

}
