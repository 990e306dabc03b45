package feature.customerpanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Button listener of SymbolAddPanel. Removes the chosen item.
 */
class DeleteListener implements ActionListener {
	final SymbolAddPanel panel;

	DeleteListener(SymbolAddPanel panel) {
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e) {
		SymbolAddPanel.getOwnerOf(panel).deleteSelected();
	}
}
