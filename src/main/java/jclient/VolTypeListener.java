package jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;

import jfix.VolType;

/**
 * Sets the volatility type from the text of the menu button that was selected, then refreshes the
 * menu items.
 */
class VolTypeListener implements ActionListener {

	final TradingMenu owner;
	
	VolTypeListener(TradingMenu owner) {
		this.owner = owner;
	}
	
	@Override
	public void actionPerformed(ActionEvent ev) {
		final AbstractButton src = (AbstractButton) ev.getSource();
		// Deselection events are ignored, so only the newly selected button sets the type.
		if (!src.isSelected()) {
			return;
		}
		
		// The button text is mapped to a VolType through VolType.fromText, so button labels must
		// match the text forms that method accepts.
		owner.getController().getSettings().getVolatilitySettings().setVolType(VolType.fromText(src.getText()));
		
		owner.refreshItems();
	}

}
