package com.ib.chart;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jclient.Instrument2;

/**
 * The contracts a chart window charts, in the order of its chart's graphs. Each entry gives the
 * exchange the window charts its contract on, which a template applied to the window adds to the
 * exchanges of the template's contracts.
 */
public class ContractList {

	private final List m_entries = new ArrayList();

	/**
	 * @param contracts - the contracts of the window's chart
	 */
	public ContractList(List<Instrument2> contracts) {
		for (Iterator<Instrument2> it = contracts.iterator(); it.hasNext();) {
			m_entries.add(new Entry(it.next()));
		}
	}

	public int size() {
		return m_entries.size();
	}

	public Entry getItemAt(int index) {
		return (Entry) m_entries.get(index);
	}

	/** One contract of the window. */
	public static class Entry {
		private final Instrument2 m_contract;

		Entry(Instrument2 contract) {
			m_contract = contract;
		}

		/** @return the exchange the window charts the contract on */
		public String getValue() {
			return m_contract.getExchange();
		}
	}
}
