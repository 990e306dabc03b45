/*
 * Plots how much the owner's high and low tick counts grew since the last plotted quote. It draws
 * them as two series or, with three charts, as high, low and their sum. The last counts are kept
 * as baselines between quotes, and the first count seen only becomes the baseline.
 */
package solleza.update;

import torlerel.TorleRelRegistry;
import solleza.MenuConfig;
import solleza.freechartbridge.ChartSeries;
import jclient.PriceMath;

public class DualSeriesUpdater extends TorleRelUpdater {
	private int lastHighTick = Integer.MAX_VALUE;
	private int lastLowTick = Integer.MAX_VALUE;
	private GraphUpdate currentQuote;

	public DualSeriesUpdater(MenuConfig menu, PriceMath pricemath, ChartSeries[] charts) {
		super(TorleRelRegistry.TYPE_T, menu, pricemath, charts);
	}

	@Override
	protected void onQuote(GraphUpdate quote) {
		if (isDone())
			return;

		// A quote with the same start date as the previous one is ignored.
		if (currentQuote != null)
			if (quote.getStartDate().equals(currentQuote.getStartDate()))
				return;
		currentQuote = quote;

		int lastHighTickReal = Integer.MAX_VALUE, lastLowTickReal = Integer.MAX_VALUE;
		if (owner.getHighTickCount() != Integer.MAX_VALUE) {
			int currentHighTick = owner.getHighTickCount();
			if (lastHighTick != Integer.MAX_VALUE) {
				lastHighTickReal = currentHighTick - lastHighTick;
			} else
				lastHighTick = currentHighTick;
		}
		if (owner.getLowTickCount() != Integer.MAX_VALUE) {
			int currentLowTick = owner.getLowTickCount();
			if (lastLowTick != Integer.MAX_VALUE) {
				lastLowTickReal = currentLowTick - lastLowTick;
			} else
				lastLowTick = currentLowTick;
		}
		// With three charts nothing is plotted until both differences are known. For example, high
		// counts 10 then 14 and low counts 3 then 5 plot 4, 2 and 6.
		if (getCharts().length == 3) {
			if ((lastHighTickReal == Integer.MAX_VALUE)
					|| (lastLowTickReal == Integer.MAX_VALUE))
				return;
			getCharts()[0].add(quote.getStartDate(), lastHighTickReal);
			getCharts()[1].add(quote.getStartDate(), lastLowTickReal);
			getCharts()[2].add(quote.getStartDate(), lastHighTickReal
					+ lastLowTickReal);
			lastHighTick = owner.getHighTickCount();
			lastLowTick = owner.getLowTickCount();
			return;
		}
		// With two charts an unknown difference is plotted as 0.
		getCharts()[0].add(quote.getStartDate(),
				lastHighTickReal == Integer.MAX_VALUE ? 0 : lastHighTickReal);
		getCharts()[1].add(quote.getStartDate(),
				lastLowTickReal == Integer.MAX_VALUE ? 0 : lastLowTickReal);
		lastHighTick = owner.getHighTickCount();
		lastLowTick = owner.getLowTickCount();
	}
}
