/*
 * Forwards window callbacks to one ChartWindow: a restore makes it visible again, and a session
 * exit is passed to the window's own onSessionExit.
 */
package com.ib.chart;

import belvalio.chart.SessionEvent;

class ChartWindowListener implements ChartWindowCallback {
	final ChartWindowHost	owner;
	final ChartWindow chartWindow;

    ChartWindowListener(ChartWindowHost callback, ChartWindow window) {
		this.owner = callback;
        chartWindow = window;
    }

	public void onRestored() {
        chartWindow.setVisible(true);
    }

	public void onSessionExit(SessionEvent event) {
        chartWindow.onSessionExit();
    }
}
