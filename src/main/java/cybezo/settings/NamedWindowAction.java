package cybezo.settings;

import com.ib.chart.ChartWindow;

import jclient.UpdateContext;

import trader.common.WindowAction;

/**
 * Gives the name to the given chart window. Contexts that are not chart windows are left alone.
 */
class NamedWindowAction implements WindowAction {
	private final ChartWindow window;
	private final String name;

	NamedWindowAction(ChartWindow window, String name) {
		this.window = window;
		this.name = name;
	}

	public void apply(UpdateContext cc) {
		if (cc instanceof ChartWindow) {
			if (cc == window) {
				window.setTitle(name);
			}
		}
	}
}
