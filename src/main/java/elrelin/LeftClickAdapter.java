/*
 * Forwards mouse clicks to SecurityDefinitionTable.handleMouse together with the owning table, but
 * only for BUTTON1; clicks with other buttons do nothing.
 */
package elrelin;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class LeftClickAdapter
	extends MouseAdapter {

	final SecurityDefinitionTable owner;

	LeftClickAdapter(
		SecurityDefinitionTable owner) {
		this.owner = owner;
	}

	@Override
	public void mouseClicked(
		MouseEvent e) {

		// process only left clicks
		if (e.getButton() == MouseEvent.BUTTON1) {
			SecurityDefinitionTable.handleMouse(
				owner,
				e);
		}

	}

}
