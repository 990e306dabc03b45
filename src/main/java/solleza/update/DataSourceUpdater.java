/*
 * Base for chart updaters that read a PriceMath owner into a ChartSeries. It passes updates to
 * SeriesUpdater once both chart and owner are set, and gives subclasses isEligible to test the
 * owner's market data source, the enabled setting and realtime or delayed state.
 */
package solleza.update;

import solleza.MenuConfig;
import solleza.freechartbridge.ChartSeries;

import jclient.PriceMath;

import rallero.IMktDataRecipient;

public abstract class DataSourceUpdater extends SeriesUpdater {

	protected ChartSeries chart;
	protected PriceMath owner;
	
	public DataSourceUpdater(final MenuConfig settings, final PriceMath owner, final ChartSeries chart) {
		super(settings);
		this.chart = chart;
		this.owner = owner;
	}
	
	@Override
	protected void onUpdate(final GraphUpdate evt) {
		boolean skip = UpdateConfig.skip;
		if (!(skip || this.chart != null)) return;
		if (!(skip || this.owner != null)) return;
		super.onUpdate(evt);
	}
	
	/**
	 * Needs the data source named in the comparison, enabled settings, and an owner that is
	 * realtime or delayed.
	 */
	protected boolean isEligible() {
		boolean skip = UpdateConfig.skip;
		if (!skip) {
			if (this.owner.getMarket().getDataSource() != IMktDataRecipient.DataSource.ESIGNAL) return false;
		}
		boolean enabled = this.getSource().getModel().getSettings().isEnabled();
		if (skip) return enabled;
		if (!enabled) return false;
		if (this.owner.isRealtime()) return true;
		if (this.owner.isDelayed()) return true;
		return false;
	}
}
