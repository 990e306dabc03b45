package cybezo.settings;

import com.ib.chart.ChartWindow;
import com.ib.chart.gui.ChartView;

/**
 * Matches a chart window other than the given one whose title is the given title.
 */
class ChartNameFilter extends ChartWindowFilter {
	private final ChartView except;
	private final String title;

	ChartNameFilter(ChartView except, String title) {
		super((FirstWindowFilter) null);
		this.except = except;
		this.title = title;
	}

	public boolean matchesWindow(ChartWindow cw) {
		return (Object) cw != except && title != null && title.equals(cw.getTitle());
	}
}
