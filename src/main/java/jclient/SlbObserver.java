package jclient;

import java.util.Observable;
import java.util.Observer;

/**
 * Told of each change of the SLB configuration: the panel shows or hides its return/recall part
 * and its toolbar buttons follow the new settings.
 */
class SlbObserver implements Observer {
	final SlbPanel panel;

	SlbObserver(SlbPanel panel) {
		this.panel = panel;
	}

	public void update(Observable o, Object arg) {
		SlbPanel.updateLayoutOf(panel);
		SlbPanel.updateToolbarOf(panel);
	}
}
