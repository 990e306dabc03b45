/*
 * On each quote, plots the owner's max-series value into the first chart as TorleRel type R;
 * addPoint handles gaps and scaling.
 */
package solleza.update;

import torlerel.TorleRelRegistry;
import solleza.MenuConfig;
import solleza.freechartbridge.ChartSeries;
import jclient.PriceMath;

public class MaxSeriesUpdater extends AbstractSeriesUpdater {
	public MaxSeriesUpdater(MenuConfig menu, PriceMath pricemath, ChartSeries[] charts) {
		super(TorleRelRegistry.TYPE_R, menu, pricemath, charts);
	}

	@Override
	protected void onQuote(GraphUpdate quote) {
		addPoint(quote.getStartDate(), owner.getMaxSeriesValue());
	}
}
