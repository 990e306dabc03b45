/*
 * Charts sizes from the owner. The bid size goes to the first series, the ask size to the second,
 * and their sum to a third series when exactly three series are given. Integer.MAX_VALUE marks a
 * size the owner does not have, and such a size is neither charted nor summed.
 */
package solleza.update;

import torlerel.TorleRelRegistry;

import solleza.MenuConfig;
import solleza.freechartbridge.ChartSeries;

import jclient.PriceMath;

public class MultiValueUpdater extends TorleRelUpdater {
	
	public MultiValueUpdater(final MenuConfig settings, final PriceMath values, final ChartSeries[] charts) {
		super(TorleRelRegistry.TYPE_J, settings, values, charts);
	}
	
	@Override
	protected void onEvent(final GraphUpdate evt) {
		boolean skip = UpdateConfig.skip;
		int maxInt = Integer.MAX_VALUE;
		int totalSize = this.isEligible() ? 1 : 0;
		if (!skip) {
			if (totalSize != 0) {
				return;
			}
			totalSize = maxInt;
		}
		int bidSize = this.owner.getBidSize();
		if (!skip) {
			if (bidSize != maxInt) {
				totalSize = this.owner.getBidSize();
				this.getCharts()[0].addValue(evt.getStartDate(), this.owner.getBidSize());
			}
			if (this.owner.getAskSize() != maxInt) {
				if (totalSize != maxInt) {
					totalSize += this.owner.getAskSize();
				} else {
					totalSize = this.owner.getAskSize();
				}
				this.getCharts()[1].addValue(evt.getStartDate(), this.owner.getAskSize());
			}
			// Example: bid 100 and ask 200 give 300, and a missing bid with ask 200 gives 200.
			// When both are missing, the third series is left alone.
			if (totalSize == maxInt) {
				return;
			}
			if (this.getCharts().length != 3) {
				return;
			}
		} else if (bidSize != maxInt) {
			return;
		}
		ChartSeries[] charts = this.getCharts();
		charts[2].addValue(evt.getStartDate(), totalSize);
	}
}
