/*
 * Resolves the contract of a chart's main graph. It reads the owner's settings through
 * ChartSymbolSource.settingsOf, converts the graph's contract id to an int and looks the
 * instrument up in the application's instrument registry.
 */
package com.ib.chart;

import jclient.AppContext;
import jclient.Instrument2;

import belvalio.chart.TwsGraphSettings;

import jutils.NumberUtils;

import trader.common.ContractProvider;

class ChartContractProvider implements ContractProvider {
	
	final ChartSymbolSource owner;
	
	/**
	 * Instantiates a new chart contract provider.
	 *
	 * @param owner the owner
	 */
	ChartContractProvider(ChartSymbolSource owner) {
		this.owner = owner;
	}
	
	public Instrument2 getContract() {
		final TwsGraphSettings graphSettings = 
				((ChartSymbolSource.settingsOf(owner)).getMainGraph());
		// A chart with no main graph yields null without a lookup.
		if (graphSettings != null) {
			return AppContext.getInstance().getInstruments().byId(NumberUtils.toInt(graphSettings.getContractId()));
		}
		return null;
	}
}
