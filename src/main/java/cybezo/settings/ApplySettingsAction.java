package cybezo.settings;

import com.ib.chart.ChartWindow;

import belvalio.chart.TwsChartSettings;

import jclient.UpdateContext;

import trader.common.WindowAction;

/**
 * Applies chart settings to each chart window. Contexts that are not chart windows are left alone.
 */
class ApplySettingsAction implements WindowAction {
	private final TwsChartSettings settings;

	ApplySettingsAction(TwsChartSettings settings) {
		this.settings = settings;
	}

	public void apply(UpdateContext cc) {
		if (cc instanceof ChartWindow) {
			((ChartWindow) cc).applySettings(settings);
		}
	}
}
