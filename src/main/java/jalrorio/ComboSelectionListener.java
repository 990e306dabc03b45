package jalrorio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener class for a combo select operation. It copies the selected
 * combo value to two fields.
 * 
 */
class ComboSelectionListener implements ActionListener {
	final ComboPanel panel;
	
	// -----------------------------------------
	ComboSelectionListener(ComboPanel theModel) {
		this.panel = theModel;
	} 
	
	// -----------------------------------------
	public void actionPerformed(ActionEvent e) {
		Object selectedItem = panel.comboBox.getSelectedItem();
		// An empty selection, such as a cleared combo box, leaves both fields untouched.
		if (selectedItem==null) return;

		String symbol = panel.comboBox.getSelectedItem().toString();
		// Both fields receive the same symbol text.
		SymbolUpdater.update(panel.firstField, symbol);
		SymbolUpdater.update(panel.secondField, symbol);
	}
	
} // class
