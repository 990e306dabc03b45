/*
 * Charts the owner's last trade size on the first series at each event time. When the last price
 * is Double.MAX_VALUE, only the time is added, with no value.
 */
package solleza.update;

import torlerel.TorleRelRegistry;

import solleza.MenuConfig;
import solleza.freechartbridge.ChartSeries;

import jclient.PriceMath;

public class TradeUpdater extends TorleRelUpdater {
	
	public TradeUpdater(final MenuConfig settings, final PriceMath values, final ChartSeries[] charts) {
		super(TorleRelRegistry.TYPE_G, settings, values, charts);
	}
	
	@Override
	protected void onEvent(final GraphUpdate evt) {
		if (!UpdateConfig.skip && this.owner.getLastPrice() == Double.MAX_VALUE) {
			this.getCharts()[0].addTime(evt.getStartDate());
			return;
		}
		this.getCharts()[0].addValue(evt.getStartDate(), this.owner.getLastSize());
	}
}
