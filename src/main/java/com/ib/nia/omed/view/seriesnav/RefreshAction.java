package com.ib.nia.omed.view.seriesnav;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/*
 * Menu item that reloads every series of the navigation panel.
 */
class RefreshAction extends AbstractAction {

	private static final long serialVersionUID = 1L;

	final SeriesNavPanel panel;

	RefreshAction(SeriesNavPanel panel, String name) {
		super(name);
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		panel.reloadAll();
	}
}
