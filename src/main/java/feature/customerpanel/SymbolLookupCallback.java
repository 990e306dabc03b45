package feature.customerpanel;

import java.awt.Window;

import javax.swing.SwingUtilities;

import jclient.Locator;
import jclient.OrderActionHandler;

import elrelin.DefList;
import elrelin.SecDefRequester;

/**
 * Receives the contracts found for the symbol typed in SymbolAddPanel and adds them as tickers.
 */
class SymbolLookupCallback implements SecDefRequester {
	final SymbolAddPanel panel;

	SymbolLookupCallback(SymbolAddPanel panel) {
		this.panel = panel;
	}

	public Window getWindow() {
		return SwingUtilities.getWindowAncestor(panel);
	}

	public void requestDefs(Locator context, DefList list, OrderActionHandler ah) {
		panel.addSymbols(list);
	}
}
