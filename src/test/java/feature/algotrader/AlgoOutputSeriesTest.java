/*
 * Uses AlgoOutputSeries both as the input prices and as the output of a moving average. It also
 * checks that a value stamped with the time of the last bar replaces that bar rather than adding a
 * new one.
 */
package feature.algotrader;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.ib.indicators.ma.MovingAverage;

import feature.algotrader.movingaverages.Algorithm;

public class AlgoOutputSeriesTest {

	@Test
	public void theMovingAverageOfAnAlgoPriceLandsInItsOwnSeries() {
		AlgoOutputSeries prices = new AlgoOutputSeries("prices");
		for (int i = 0; i < 5; i++) {
			// Prices 1 to 5 go in at indexes 0 to 4.
			prices.setValueAt(i, i + 1);
		}
		AlgoOutputSeries averages = new AlgoOutputSeries("AlgoTrader");
		MovingAverage average = Algorithm.MOVING_AVG.movingAvg();
		average.init(averages, prices, 3);

		// With period 3 ending at bar 4, the average is of prices 3, 4 and 5, which is 12 / 3 =
		// 4.0. It is stored at the index that calculateValue returns.
		int end = average.calculateValue(4);
		assertEquals(2, end);
		assertEquals(4.0, averages.getValue(end), 1e-9);
		// the bars before the first full period hold no average
		assertEquals(Double.MAX_VALUE, averages.getValue(0), 0);
		assertEquals(Double.MAX_VALUE, averages.getValue(7), 0);

		// After reset, every stored average reads Double.MAX_VALUE again.
		average.reset();
		assertEquals(Double.MAX_VALUE, averages.getValue(end), 0);
	}

	@Test
	public void aValueForTheLastBarsTimeReplacesIt() {
		AlgoOutputSeries series = new AlgoOutputSeries("s");
		// Both values carry time 1000, so the second replaces the first; only time 2000 adds a
		// bar, giving length 2.
		series.setValue(1000L, 1.5);
		series.setValue(1000L, 2.5);
		series.setValue(2000L, 3.5);
		assertEquals(2, series.getLength());
		assertEquals(2.5, series.getValue(0), 0);
		assertEquals(3.5, series.getClose(1), 0);
	}
}
