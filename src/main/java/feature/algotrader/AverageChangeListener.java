package feature.algotrader;

import feature.algotrader.movingaverages.MovingAveragesAware;

import jutils.AdjustmentSettings;

/**
 * Shows the moving average of a price line in the line's preview.
 */
class AverageChangeListener implements MovingAveragesAware {
	final AlgoPricePanel2 line;

	AverageChangeListener(AlgoPricePanel2 line, Object unused) {
		this.line = line;
	}

	public void onMovingAverage(double average) {
		AlgoPricePanel2.showValue(line, average);
	}

	public void onMovingAverageError(String message) {
		AdjustmentSettings.log("ALGO: moving average failed: " + message);
		AlgoPricePanel2.showValue(line, Double.MAX_VALUE);
	}
}
