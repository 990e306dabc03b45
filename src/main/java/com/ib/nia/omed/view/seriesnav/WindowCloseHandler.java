package com.ib.nia.omed.view.seriesnav;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/*
 * The navigation window's service is subscribed while the window is open.
 */
class WindowCloseHandler extends WindowAdapter {

	final SeriesNavPanel panel;

	WindowCloseHandler(SeriesNavPanel panel) {
		this.panel = panel;
	}

	@Override
	public void windowOpened(WindowEvent e) {
		SeriesNavPanel.setActive(panel, true);
	}

	@Override
	public void windowClosed(WindowEvent e) {
		SeriesNavPanel.setActive(panel, false);
	}
}
