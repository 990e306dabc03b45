package cybezo;

import belvalio.chart.ChartWindowSetting;

/**
 * Opens a chart window for a window setting.
 */
public interface ChartWindowOpener {

	void openWindow(ChartWindowSetting setting);
}
