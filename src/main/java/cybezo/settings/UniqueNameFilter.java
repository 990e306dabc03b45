package cybezo.settings;

import java.util.Set;

import com.ib.chart.ChartWindow;

/**
 * Matches a chart window that has a layout name not seen before in this search; the names seen
 * are collected in the given set.
 */
class UniqueNameFilter extends ChartWindowFilter {
	private final Set usedLayouts;

	UniqueNameFilter(Set usedLayouts) {
		super((FirstWindowFilter) null);
		this.usedLayouts = usedLayouts;
	}

	public boolean matchesWindow(ChartWindow cw) {
		String name = cw.getWindowConfig().getLayoutName();
		return name != null && usedLayouts.add(name);
	}
}
