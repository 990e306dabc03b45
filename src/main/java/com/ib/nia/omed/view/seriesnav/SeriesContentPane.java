package com.ib.nia.omed.view.seriesnav;

/*
 * The ways the content of a series navigation window is laid out.
 */
public final class SeriesContentPane {

	/*
	 * The series as tabs, or as a list beside the selected series.
	 */
	public enum SeriesPanelType {
		TABBED,
		LIST
	}

	private SeriesContentPane() {
	}
}
