/*
 * Builds and publishes a five-second high/low bar from a StopState, driven by a RepeatingTimer
 * that calls run every 1000 ms. start opens a new bar period and may schedule the timer, run emits
 * the bar so far on each tick, and stop halts the timer. run and start are synchronized so a bar
 * is not built while start resets the builder and counters.
 */
package solleza.update;

import solleza.data.HighLowDataItem;
import solleza.settings.SourceType;

import java.util.Date;

import jutils.AdjustmentSettings;
import jutils.thread.RepeatingTimer;

public class PeriodicItemTask implements Runnable {
	private final FiveSecBarRouter feed;

	private long startTime;

	private final StopState itemBuilder;

	private RepeatingTimer timer;

	private long nextRun = Long.MAX_VALUE;

	private int barCount;

	public PeriodicItemTask(FiveSecBarRouter feed) {
		this.feed = feed;
		this.itemBuilder = new StopState(feed.getInstrument().getMarketData(), selectSourceKind(feed
				.getSourceType()));
	}

	/**
	 * Maps a source type id to the stop strategy that feeds the bar; the three fixed-level ids
	 * share one strategy.
	 */
	private static StopStrategy selectSourceKind(int across) {
		if (across == SourceType.TRAILING_LEVEL.getId())
			return StopState.STRATEGY_TRAILING_LEVEL;
		if (across == SourceType.FIXED_PRICE.getId())
			return StopState.STRATEGY_FIXED_PRICE;
		if (across == SourceType.FIXED_LEVEL.getId())
			return StopState.STRATEGY_FIXED_LEVEL;
		if (across == SourceType.FIXED_LEVEL_SECONDARY.getId())
			return StopState.STRATEGY_FIXED_LEVEL;
		if (across == SourceType.FIXED_LEVEL_DEFAULT.getId())
			return StopState.STRATEGY_FIXED_LEVEL;
		// Unknown ids are logged and fall back to the trailing-price strategy.
		AdjustmentSettings.warn("wrong source type " + across);
		return StopState.STRATEGY_TRAILING_PRICE; // default
	}

	public synchronized void run() {
		// No bar is built before the first call to start sets startTime.
		if ((startTime == 0))
			return;
		double high = this.itemBuilder.barHigh();
		double low = this.itemBuilder.barLow();
		double open = this.itemBuilder.barOpen();
		double close = this.itemBuilder.barClose();
		long startTimeMillis = this.startTime + 5000L;
		// The end grows by one second per emitted bar, capped at five seconds. With barCount 3 the
		// end is start plus 3000 ms; with barCount 7 it stays at start plus 5000 ms.
		long endTimeMillis = startTimeMillis + (barCount * 1000L);
		long maxCloseTimeMillis = startTimeMillis + 5000L;
		long expirationTimeMillis = 5000L;
		long duration = 5000L;
		if (endTimeMillis > maxCloseTimeMillis)
			endTimeMillis = maxCloseTimeMillis;

		Date startTimestamp = new Date(startTimeMillis);
		Date endTimestamp = new Date(endTimeMillis);
		Date maxCloseTimestamp = new Date(maxCloseTimeMillis);
		
		HighLowDataItem item = null;
		// Volume mode passes the average price; otherwise the count, weighted total and
		// price-volume sum are passed.
		if(feed.isVolumeMode()) {
			item = new HighLowDataItem(low, high, open, close,
					this.itemBuilder.getAveragePrice(), startTimestamp, endTimestamp, maxCloseTimestamp, false, expirationTimeMillis, duration, 1, duration);
		} else {
			item = new HighLowDataItem(low, high, open, close,
					this.itemBuilder.getCount(), Integer.MAX_VALUE, this.itemBuilder.getWeightedTotal(),
					this.itemBuilder.getPriceVolumeSum(), startTimestamp, endTimestamp,
					maxCloseTimestamp, false, expirationTimeMillis, duration, 1);
		}
		item.setSourceType(feed.getSourceType());
		this.feed.publish(item);
		barCount += 1;
	}

	public synchronized void start(long now) {
		// Ignores a start time not later than the current one, so repeated or older calls do not
		// reset the bar.
		if (now <= startTime)
			return;
		startTime = now;
		itemBuilder.reset();
		barCount = 0;
		if ((feed.isAutoStart()) && (timer == null))
			schedule(now);
		// Otherwise a running timer is stopped when the next run falls within 8000 ms of now.
		else if ((timer != null) && (nextRun != Long.MAX_VALUE)
				&& ((now + 5000L + 3000L) >= nextRun))
			timer.stop();
	}

	/**
	 * Records the next run time on every call, but creates and starts the timer and activates the
	 * builder only when no timer exists.
	 */
	public void schedule(long nextRun) {
		this.nextRun = nextRun;

		if (this.timer != null)
			return;
		this.timer = RepeatingTimer.create(1000, this);
		this.timer.start();
		this.itemBuilder.activate();
	}

	public void stop() {
		itemBuilder.deactivate();
		if (this.timer == null)
			return;
		this.timer.stop();
		// Clearing the timer lets a later schedule call create a new one.
		this.timer = null;
	}
}
