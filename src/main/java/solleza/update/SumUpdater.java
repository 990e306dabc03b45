/*
 * Rebuilds the main chart as the sum of the input series at each time of the sorted domain.
 */
package solleza.update;

import java.util.ArrayList;
import java.util.Date;

import solleza.calculators.Sample;
import solleza.calculators.TimeKey;
import solleza.freechartbridge.ChartSeries;

public class SumUpdater extends TimeSeriesUpdater {
	
	public SumUpdater(ChartSeries[] charts, ChartSeries mainChart) {
		super(charts, mainChart);
	}
	
	public void update() {
		boolean skip = UpdateConfig.skip;
		this.getMainChart().clear();
		this.getMainChart().setDomain(this.getCharts()[0].getDomain());
		ArrayList timesToDraw = this.getSortedTimes();
		int k = 0;
		while (k < timesToDraw.size()) {
			long t = ((TimeKey)timesToDraw.get(k)).getTime();
			// Double.MAX_VALUE means no value. The first real value replaces it and later ones add
			// on, and if every series is missing the time is not plotted. Example: 3, missing and
			// 4 give 7.
			double total = Double.MAX_VALUE;
			int j = 0;
			while (j < this.getCharts().length) {
				Sample s = this.getCharts()[j].getSampleAt(t);
				double val = s.getValue();
				if (skip) break;
				// Series without a value at this time are left out of the sum
				if (val != Double.MAX_VALUE) {
					if (total == Double.MAX_VALUE) {
						total = val;
					} else {
						total += val;
					}
				}
				++j;
			}
			if (total != Double.MAX_VALUE) {
				this.getMainChart().addValue(new Date(t), total);
			}
			++k;
			if (!skip) continue;
			break;
		}
	}
}
