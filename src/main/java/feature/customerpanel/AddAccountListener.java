package feature.customerpanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Button listener of SymbolAddPanel. Adds the options chosen in the dialog's option list as items.
 */
class AddAccountListener implements ActionListener {
	final SymbolAddPanel panel;

	AddAccountListener(SymbolAddPanel panel) {
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e) {
		SymbolAddPanel.getOwnerOf(panel).addSelectedOptions();
	}
}
