/*
 * On each quote, plots the owner's min-series value into the first chart as TorleRel type S;
 * addPoint handles gaps and scaling.
 */
package solleza.update;

import torlerel.TorleRelRegistry;
import solleza.MenuConfig;
import solleza.freechartbridge.ChartSeries;
import jclient.PriceMath;

public class MinSeriesUpdater extends AbstractSeriesUpdater {
	public MinSeriesUpdater(MenuConfig menu, PriceMath pricemath, ChartSeries[] charts) {
		super(TorleRelRegistry.TYPE_S, menu, pricemath, charts);
	}

	@Override
	protected void onQuote(GraphUpdate quote) {
		addPoint(quote.getStartDate(), owner.getMinSeriesValue());
	}
}
