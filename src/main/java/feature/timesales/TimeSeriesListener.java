package feature.timesales;

import java.util.Map;

/**
 * Receives a time series of a history request, keyed by time.
 */
public interface TimeSeriesListener {

	public void onTimeSeries(Map series);
}
