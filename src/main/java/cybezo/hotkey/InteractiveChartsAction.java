package cybezo.hotkey;

import java.awt.Component;

import jclient.AppContext;
import jclient.Instrument2;

import belvalio.chart.ChartWindowSetting;
import belvalio.chart.TwsChartSettings;

import cybezo.settings.ChartWindowConfig;
import cybezo.settings.ChartWindowManager;

import solleza.settings.Filter;

/**
 * Opens an interactive chart in a chart window of its own.
 */
public class InteractiveChartsAction {

	/**
	 * Opens a new chart window with one chart, set up from the chart defaults: their window
	 * config, time period and bar size (their granularity, which the primary graph steps by).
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
		Filter barSize = defaults.getGranularities() instanceof Filter ? (Filter) defaults.getGranularities() : null;
		chart.setBarSize(barSize);
		chart.setLinked(linked);
		chart.setRthOnly(rthOnly);
		if (contract != null) {
			chart.setTicker(contract, ctx);
			chart.getPrimaryGraph().setGranularity(barSize);
		}

		ChartWindowSetting setting = new ChartWindowSetting();
		setting.setConfig(defaults);
		setting.addChartSettings(chart);

		new ChartWindowManager(ctx, page).openWindow(setting);
	}
}
