package com.ib.chart;

import belvalio.chart.ChartEvent;
import belvalio.chart.SessionEvent;

/**
 * Listens to a chart window that is being restored from its settings: told once the window is
 * restored, and of the chart and session events on the way. A listener overrides the events it
 * needs.
 */
public interface RestoreListener {

	/** The window has been restored. */
	void onRestored();

	/** A chart event during the restore; listeners that do not use it ignore it. */
	default void onChartEvent(ChartEvent chartEvent) {
	}

	/** The session ended during the restore; listeners that do not use it ignore it. */
	default void onSessionEnd(SessionEvent event) {
	}
}
