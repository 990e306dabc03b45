package feature.customerpanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Button listener of SymbolAddPanel. Moves the chosen item one place up.
 */
class MoveUpListener implements ActionListener {
	final SymbolAddPanel panel;

	MoveUpListener(SymbolAddPanel panel) {
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e) {
		SymbolAddPanel.getOwnerOf(panel).moveSelected(-1);
	}
}
