package feature.timesales;

import java.util.Date;

import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

/**
 * Asks the history server for the volume or a time series of a chart's contract between two
 * dates. Answers with the same response key may come from a cache.
 */
public interface HistoryRequester {

	public void requestVolume(TwsChartSettings chartSettings, TwsGraphSettings settings, Date startDate,
			Date endDate, Object responseKey, VolumeListener volumeListener);

	public void requestTimeSeries(TwsChartSettings chartSettings, TwsGraphSettings settings, Date startDate,
			Date endDate, Object responseKey, TimeSeriesListener listener);

	public void shutdown();
}
