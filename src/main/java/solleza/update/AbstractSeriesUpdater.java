/*
 * Base for updaters that plot one value per quote into the first chart series. Subclasses pass the
 * value to addPoint, which ignores it once the updater is done.
 */
package solleza.update;

import java.util.Date;

import torlerel.TorleRel;
import solleza.MenuConfig;
import solleza.freechartbridge.ChartSeries;
import jclient.PriceMath;
import optionmodel.OptionModelRegistry;

public abstract class AbstractSeriesUpdater extends TorleRelUpdater {
	protected AbstractSeriesUpdater(TorleRel kind, MenuConfig menu,
			PriceMath pricemath, ChartSeries[] charts) {
		super(kind, menu, pricemath, charts);
	}

	protected void addPoint(Date date, double newPoint) {
		if (isDone())
			return;
		// MAX_VALUE means no value, so the date still gets a gap point.
		if (newPoint == Double.MAX_VALUE) {
			getCharts()[0].addEmpty(date);
			return;
		}
		double useNewPoint;
		// The value is multiplied by SCALE_FACTOR unless limits are enabled in the series' price
		// data.
		if (owner.isLimitEnabled())
			useNewPoint = newPoint;
		else
			useNewPoint = newPoint * OptionModelRegistry.SCALE_FACTOR;
		getCharts()[0].add(date, useNewPoint);
	}
}
