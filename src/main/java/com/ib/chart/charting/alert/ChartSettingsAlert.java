/*
 * AlertManager variant whose contract, setting type and label are read from the chart settings of
 * an HmdsDataManager on every call, and whose selection reloads the whole plot.
 */
package com.ib.chart.charting.alert;

import solleza.HmdsDataManager;

import jclient.Instrument2;

import belvalio.chart.SettingType;
import belvalio.chart.TwsGraphSettings;

import com.ib.chart.charting.plot.ChartPlot;

public class ChartSettingsAlert extends AlertManager
{
	private final ChartPlot plotView;
	private final HmdsDataManager chartModel;

	public ChartSettingsAlert( HmdsDataManager chartModel, ChartPlot plotView)
	{
		this.chartModel = chartModel;
		this.plotView = plotView;
	}

	@Override
	protected Instrument2 getContract()
	{
		// The contract is resolved against this manager's context, so the result follows whatever
		// getContext returns at call time.
		return chartModel.getChartSettings().getContract( getContext());
	}

	@Override
	protected SettingType getSettingType()
	{
		return chartModel.getChartSettings().getStyle().getSettingType();
	}

	@Override
	protected String getLabel()
	{
		TwsGraphSettings settings = chartModel.getChartSettings().getGraphSettings();
		// At step 0, a chart without graph settings is labelled "???".
		if ( AlertManager.step == 0) {
			if ( settings == null) return "???";
		}

		return settings.getName();
	}

	@Override
	protected void onSelect()
	{
		plotView.reloadAll();
	}
}
