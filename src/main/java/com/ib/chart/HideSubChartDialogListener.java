package com.ib.chart;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;

/**
 * The "hide message" box of the sub-chart dialog: while it is checked, the window adds its
 * sub-charts with the current security without asking.
 */
class HideSubChartDialogListener implements ActionListener {

	final SubChartDialog dialog;
	final ChartWindow window;

	HideSubChartDialogListener(SubChartDialog dialog, ChartWindow window) {
		this.dialog = dialog;
		this.window = window;
	}

	public void actionPerformed(ActionEvent e) {
		window.getConfig().setHideSubChartDialog(((AbstractButton) e.getSource()).isSelected());
	}
}
