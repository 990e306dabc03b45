package feature.customerpanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Button listener of SymbolAddPanel. Asks for a new label of the chosen item.
 */
class ChangeLabelListener implements ActionListener {
	final SymbolAddPanel panel;

	ChangeLabelListener(SymbolAddPanel panel) {
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e) {
		SymbolAddPanel.getOwnerOf(panel).changeLabel();
	}
}
