package cybezo.settings;

import com.ib.chart.ChartWindow;

/**
 * Matches the chart window with the given index.
 */
class WindowIndexFilter extends ChartWindowFilter {
	private final int index;

	WindowIndexFilter(int index) {
		super((FirstWindowFilter) null);
		this.index = index;
	}

	public boolean matchesWindow(ChartWindow cw) {
		return cw.getIndex() == index;
	}
}
