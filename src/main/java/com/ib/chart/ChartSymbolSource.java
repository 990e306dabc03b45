/*
 * Exposes the contracts charted in one TwsChartSettings as an InstrumentSource. Each graph carries
 * a contract id string. containsContract compares it with a local id, getInstruments resolves
 * every id through the instrument registry, and the contract provider reads the main graph through
 * settingsOf.
 */
package com.ib.chart;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jclient.AppContext;

import belvalio.chart.GraphKey;
import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

import jutils.AdjustmentSettings;

import trader.common.ContractProvider;
import trader.common.InstrumentSource;

public class ChartSymbolSource implements InstrumentSource {
	
	private final TwsChartSettings settings;
	/**
	 * Created with this during field initialisation, before settings is assigned; the provider
	 * only stores the reference and reads settings later.
	 */
	private final ContractProvider chartContractProvider = new ChartContractProvider(this);
	
	@Override
	public ContractProvider getContractProvider() {
		return chartContractProvider;
	}

	public ChartSymbolSource(TwsChartSettings settings) {
		this.settings = settings;
	}
	
	@Override
	public boolean containsContract(int localId) {
		if (settings.isEmpty()) {
			return false;
		}
		for (Iterator i = settings.graphKeys(); i.hasNext();) {
			GraphKey key = (GraphKey) i.next();
			String symbol = settings.getGraph(key).getContractId();
			// The int id is turned into text for the comparison, so localId 42 is checked against
			// a stored id of "42".
			boolean result = AdjustmentSettings.isEqual(symbol, String.valueOf(localId));
			if (result) {
				return true;
			}
		}
		return false;
	}
	
	@Override
	public List getInstruments() {
		List instruments = new ArrayList();
		if (settings.isEmpty()) {
			return instruments;
		}
		for (Iterator i = settings.graphKeys(); i.hasNext();) {
			GraphKey graphKey = (GraphKey) i.next();
			TwsGraphSettings graphSettings = settings.getGraph(graphKey);
			// Integer.parseInt throws NumberFormatException for a non-numeric contract id.
			instruments.add(AppContext.getInstance().getInstruments().byId(Integer.parseInt(graphSettings.getContractId())));
		}

		return instruments;
	}

	static TwsChartSettings settingsOf(ChartSymbolSource source) {
		return source.settings;
	}
}
