/*
 * Base for updaters fed by one generic tick type of the owner's market, with subscribe and
 * unsubscribe registering this object for that type. The first chart becomes DataSourceUpdater's
 * primary chart, so an empty charts array throws in the constructor.
 */
package solleza.update;

import torlerel.TorleRel;

import solleza.MenuConfig;
import solleza.freechartbridge.ChartSeries;

import jclient.PageSource;
import jclient.PriceMath;

public abstract class TorleRelUpdater extends DataSourceUpdater implements PageSource {

	private final ChartSeries[] charts;
	private final TorleRel tickType;

	public ChartSeries[] getCharts() {
		return this.charts;
	}


	public TorleRelUpdater(TorleRel tickType, MenuConfig settings, PriceMath owner, ChartSeries[] charts) {
		super(settings, owner, charts[0]);
		this.tickType = tickType;
		this.charts = charts;
	}

	@Override
	public void subscribe() {
		this.owner.getMarket().getGenericTicks().subscribe(this.tickType, this);
	}

	@Override
	public void unsubscribe() {
		this.owner.getMarket().getGenericTicks().unsubscribe(this.tickType, this);
	}
}
