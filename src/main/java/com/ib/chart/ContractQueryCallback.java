package com.ib.chart;

import com.ib.chart.gui.ChartPanel;

import java.awt.Window;

import javax.swing.SwingUtilities;

import jclient.Instrument2;
import jclient.Updatable;

import cybezo.SecDefContext;

import belvalio.chart.ChartContractData;
import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

/**
 * Receives the contract of one leg of a composite graph that the chart panel asked for. The leg
 * takes the instrument of its own conid; the end of the answer tells the panel, which starts the
 * chart once every leg of the primary graph is resolved.
 */
public class ContractQueryCallback implements SecDefContext {

	private final ChartPanel panel;
	/** The composite graph the leg belongs to. */
	private final TwsGraphSettings graph;
	private final ChartContractData contract;

	public ContractQueryCallback(ChartPanel panel, TwsGraphSettings graph, ChartContractData contract) {
		this.panel = panel;
		this.graph = graph;
		this.contract = contract;
	}

	public boolean needsRefresh() {
		TwsChartSettings settings = panel.getChartSettings();
		return settings != null && settings.isLinked();
	}

	public Updatable getChartSource() {
		return panel;
	}

	/**
	 * An instrument of another conid is not this leg's and is ignored.
	 */
	public void addSecDef(Instrument2 instrument) {
		if (instrument != null && instrument.getConid() == contract.getConid()) {
			contract.setInstrument(instrument);
		}
	}

	public Window getOwnerWindow() {
		return SwingUtilities.getWindowAncestor(panel);
	}

	/**
	 * onQueryResult(false) tells the panel that this answer is done, without counting it as a
	 * combo resolution.
	 */
	public void flush() {
		panel.onQueryResult(false);
	}
}
