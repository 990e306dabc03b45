package com.ib.nia.omed.view.seriesnav;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.ib.nia.omed.view.seriesnav.SeriesContentPane.SeriesPanelType;

/*
 * The view menu items: each is named after its view type, which the panel switches to.
 */
class ViewTypeListener implements ActionListener {

	final SeriesNavPanel panel;

	ViewTypeListener(SeriesNavPanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String name = ((Component) e.getSource()).getName();
		panel.setViewType(SeriesPanelType.valueOf(name));
	}
}
