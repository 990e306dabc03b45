package cybezo.hotkey;

import java.awt.Component;

import jclient.AppContext;
import jclient.Instrument2;

import belvalio.chart.ChartWindowSetting;
import belvalio.chart.TwsChartSettings;

import cybezo.settings.ChartWindowConfig;
import cybezo.settings.ChartWindowManager;

/**
 * Opens an interactive chart in a chart window of its own.
 */
public class InteractiveChartsAction {

	/**
	 * Opens a new chart window with one chart, set up from the chart defaults: their window
	 * config and time period.
	 * @param ctx - the application context
	 * @param page - the page the chart is opened from
	 * @param contract - the contract of the chart; <code>null</code> opens an empty chart
	 * @param defaults - the config that new chart windows take
	 * @param linked - whether the chart follows the contract selected on the page
	 * @param rthOnly - whether the chart shows regular trading hours only
	 */
	public static void open(AppContext ctx, Component page, Instrument2 contract, ChartWindowConfig defaults,
			boolean linked, boolean rthOnly) {
		TwsChartSettings chart = new TwsChartSettings();
		chart.initialize();
		chart.setTimePeriod(defaults.getTimePeriod());
		chart.setLinked(linked);
		chart.setRthOnly(rthOnly);
		if (contract != null) {
			chart.setTicker(contract, ctx);
		}

		ChartWindowSetting setting = new ChartWindowSetting();
		setting.setConfig(defaults);
		setting.addChartSettings(chart);

		new ChartWindowManager(ctx, page).openWindow(setting);
	}
}
