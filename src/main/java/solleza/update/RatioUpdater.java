/*
 * Rebuilds the main chart as the ratio of the second input series to the first, at each time of
 * the sorted domain.
 */
package solleza.update;

import java.util.ArrayList;
import java.util.Date;

import solleza.calculators.Sample;
import solleza.calculators.TimeKey;
import solleza.freechartbridge.ChartSeries;

public class RatioUpdater extends TimeSeriesUpdater {
	
	public RatioUpdater(ChartSeries[] charts, ChartSeries mainChart) {
		super(charts, mainChart);
	}
	
	public void update() {
		boolean skip = UpdateConfig.skip;
		this.getMainChart().clear();
		this.getMainChart().setDomain(this.getCharts()[0].getDomain());
		ArrayList timesToDraw = this.getSortedTimes();
		// Running sums for the two series, where Double.MAX_VALUE means the series has no sample
		// at that time.
		double priceB = 0.0;
		double priceA = 0.0;
		int k = 0;
		while (k < timesToDraw.size()) {
			long t = ((TimeKey)timesToDraw.get(k)).getTime();
			Sample a = this.getCharts()[0].getSampleAt(t);
			Sample b = this.getCharts()[1].getSampleAt(t);
			double aValue = a.getValue();
			double bValue = b.getValue();
			boolean ready = aValue != Double.MAX_VALUE;
			if (!skip) {
				if (ready) {
					priceA += aValue;
				}
				if (bValue != Double.MAX_VALUE) {
					priceB += bValue;
				}
				// Values carry over until both sums are non-zero. Then priceB / priceA is plotted
				// and both sums reset. Example: a=2 with b missing, then a missing with b=6, plots
				// 3 at the second time.
				ready = priceA != 0.0 && priceB != 0.0;
			}
			if (ready) {
				this.getMainChart().addValue(new Date(t), priceB / priceA);
				priceA = 0.0;
				priceB = 0.0;
			}
			++k;
			if (!skip) continue;
			break;
		}
	}
}
