/*
 * Keeps the latest average that the registry pushes, so getPrice reads that field rather than
 * asking again. An error or unsubscribe puts it back to Double.MAX_VALUE, the no-price mark, and
 * each push or error tells the listener.
 */
package feature.algotrader;

import feature.algotrader.movingaverages.MovingAverageKey;
import feature.algotrader.movingaverages.MovingAverageRegistry;
import feature.algotrader.movingaverages.MovingAveragesAware;

import jutils.AdjustmentSettings;

/**
 * A moving average of the contract, plus the offset. It subscribes to the shared average of its
 * key and tells the listener of each new value.
 */
class MovingAveragePriceSource implements PriceSource, MovingAveragesAware {
	private final PriceListener listener;
	private final AlgoPrice price;
	private final MovingAverageKey key;
	/**
	 * Double.MAX_VALUE until the first average arrives, so getPrice reports no price before then.
	 */
	private double average = Double.MAX_VALUE;

	MovingAveragePriceSource(PriceListener listener, AlgoPrice price, MovingAverageKey key) {
		this.listener = listener;
		this.price = price;
		this.key = key;
	}

	public void subscribe() {
		MovingAverageRegistry.subscribe(this, key);
	}

	public void unsubscribe() {
		MovingAverageRegistry.updateAll(this);
		average = Double.MAX_VALUE;
	}

	public double getPrice() {
		if (average == Double.MAX_VALUE) {
			return Double.MAX_VALUE;
		}
		// An unset offset (Double.MAX_VALUE) leaves the average as it is; for example, an average
		// of 20.0 with an offset of -0.5 gives 19.5.
		return (price.getOffset() == Double.MAX_VALUE) ? average : average + price.getOffset();
	}

	public void onMovingAverage(double value) {
		average = value;
		listener.onPriceChanged();
	}

	public void onMovingAverageError(String message) {
		AdjustmentSettings.log("ALGO: moving average of " + key + " failed: " + message);
		// Clearing before telling the listener makes it read no price rather than the last good
		// average.
		average = Double.MAX_VALUE;
		listener.onPriceChanged();
	}

	public String getSourceName() {
		return price.getPriceType().toString();
	}
}
