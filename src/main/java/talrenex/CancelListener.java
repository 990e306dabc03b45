package talrenex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelListener implements ActionListener {
	
	final ExecLayoutDialog target;
	
	CancelListener(final ExecLayoutDialog target) {
		this.target = target;
	}
	
	/**
	 * Cancel closes the dialog and leaves the column layout as it was.
	 */
	public void actionPerformed(final ActionEvent e) {
		target.dispose();
	}

}
