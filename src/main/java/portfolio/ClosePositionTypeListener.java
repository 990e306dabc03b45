/*
 * Re-applies the owning close-position dialog's enabling rules for the offset and alternative type
 * whenever its order type combo fires an action.
 */
package portfolio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClosePositionTypeListener implements ActionListener {
	final ClosePositionDialog owner;

	ClosePositionTypeListener(ClosePositionDialog dialog) {
		owner = dialog;
	}

	public void actionPerformed(ActionEvent event) {
		owner.updateOffsetEnabled();
	}
}
