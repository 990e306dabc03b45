/*
 * Action listener that ignores the event and asks the dialog to apply through
 * ExecLayoutDialog.invokeApply.
 */
package talrenex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SubmitActionListener implements ActionListener {
	
	final ExecLayoutDialog target;
	
	SubmitActionListener(final ExecLayoutDialog target) {
		this.target = target;
	}
	
	public void actionPerformed(final ActionEvent e) {
		ExecLayoutDialog.invokeApply(target);
	}

}
