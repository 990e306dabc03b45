package com.ib.nia.omed.view.seriesnav;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/*
 * Menu item that closes the navigation window; closing it ends the service subscription.
 */
class CloseAction extends AbstractAction {

	private static final long serialVersionUID = 1L;

	final SeriesNavPanel panel;

	CloseAction(SeriesNavPanel panel, String name) {
		super(name);
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		SeriesNavPanel.getFrame(panel).dispose();
	}
}
