package portfolio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * While the choice is to be remembered, No cannot be chosen.
 */
class CloseFxRememberListener implements ActionListener {
	final CloseFxVirtualDialog owner;

	CloseFxRememberListener(CloseFxVirtualDialog dialog) {
		owner = dialog;
	}

	public void actionPerformed(ActionEvent event) {
		CloseFxVirtualDialog.getNoButton(owner).setEnabled(!CloseFxVirtualDialog.getRememberCheck(owner).isSelected());
	}
}
