/*
 * Calls the owning dialog's onClose when the window is closing, before the window closes.
 */
package elrelin;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseAdapter
	extends WindowAdapter {

	final SecurityDefinitionDialog owner;

	WindowCloseAdapter(
		SecurityDefinitionDialog owner) {
		this.owner = owner;
	}

	@Override
	public void windowClosing(
		WindowEvent e) {
		owner.onClose();
	}

}
