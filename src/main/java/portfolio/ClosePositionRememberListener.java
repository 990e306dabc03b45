package portfolio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shows how to get the message back while the choice is to be remembered.
 */
class ClosePositionRememberListener implements ActionListener {
	final ClosePositionDialog owner;

	ClosePositionRememberListener(ClosePositionDialog dialog) {
		owner = dialog;
	}

	public void actionPerformed(ActionEvent event) {
		ClosePositionDialog.updateReactivateLabels(owner, ClosePositionDialog.getRememberCheck(owner).isSelected());
	}
}
