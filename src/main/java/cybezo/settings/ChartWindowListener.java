/*
 * Restore listener bound to one chart window: it shows the window once the restore completes and
 * has it exit when the session ends.
 */
package cybezo.settings;

import com.ib.chart.ChartWindow;
import com.ib.chart.RestoreListener;

import belvalio.chart.SessionEvent;

class ChartWindowListener implements RestoreListener {

	final ChartWindow window;
	final ChartWindowManager manager;

	ChartWindowListener(ChartWindowManager o, ChartWindow chartWindow) {
		manager = o;
		window = chartWindow;
	}

	public void onRestored() {
		window.setVisible(true);
	}

	public void onSessionEnd(SessionEvent event) {
		window.onSessionExit();
	}

}
