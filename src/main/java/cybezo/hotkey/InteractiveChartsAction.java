package cybezo.hotkey;

import java.awt.Component;

import jclient.AppContext;
import jclient.Instrument2;

import belvalio.chart.ChartWindowSetting;
import belvalio.chart.TwsChartSettings;

import cybezo.settings.ChartWindowConfig;
import cybezo.settings.ChartWindowManager;

import solleza.settings.Filter;
import solleza.settings.SettingsRegistry;
import solleza.settings.TimePeriod;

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
		Filter barSize = barSizeFor(defaults);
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

	/**
	 * The bar size of a new chart, as the period tool bar chooses it for a period: the defaults' bar
	 * size where it suits their period, else the nearest one that does; without a bar size of their
	 * own, the period's first.
	 */
	public static Filter barSizeFor(ChartWindowConfig defaults) {
		Filter barSize = defaults.getGranularities() instanceof Filter ? (Filter) defaults.getGranularities() : null;
		TimePeriod period = defaults.getTimePeriod();
		if (period == null) {
			return barSize;
		}
		if (barSize == null || barSize.getMillis() == 0) {
			return (Filter) period.getPrimaryGranularity();
		}
		return SettingsRegistry.chooseNearest(barSize, (Filter) period.getPrimaryGranularity(), (Filter) period.getSecondaryGranularity());
	}
}
