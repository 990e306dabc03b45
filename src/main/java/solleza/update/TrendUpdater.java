/*
 * Stop strategy that tracks the bid/ask midpoint as open, high, low and close, and accumulates a
 * time-weighted sum of it. Each update adds the elapsed milliseconds times the previous midpoint,
 * then records the new midpoint and time.
 */
package solleza.update;

import java.util.Date;

import jutils.AdjustmentSettings;
import jutils.Clock;

class TrendUpdater extends StopStrategy {
	private TrendUpdater() {
	}

	/**
	 * The argument is ignored; StopState reaches the private constructor through it.
	 */
	TrendUpdater(Object tag) {
		this();
	}

	@Override
	void initState(StopState state) {
		// The midpoint is (bid + ask) / 2, so 99 and 101 give 100. Without a quote or with an
		// unset side, every value starts at 0.
		if ((state.getOwner().hasQuote()) && (AdjustmentSettings.isSet(state.getOwner().getBid()))
				&& (AdjustmentSettings.isSet(state.getOwner().getAsk())))
			state.setOpen((state.getOwner().getBid() + state.getOwner().getAsk()) / 2.0);
		else
			state.setOpen(0.0);
		state.setClose(state.getOpen());
		state.setHigh(state.getOpen());
		state.setLow(state.getOpen());
		state.setOpen(state.getClose());
		state.setTimeWeightedSum(0.0);
		state.setLastPrice(state.getOpen());
	}

	@Override
	void advanceState(StopState state) {
		if (!(state.getOwner().isBidUpdated()) && (!(state.getOwner().isAskUpdated())))
			return;
		if (!(state.getOwner().hasQuote()))
			return;
		if ((!(AdjustmentSettings.isSet(state.getOwner().getBid())))
				|| (!(AdjustmentSettings.isSet(state.getOwner().getAsk()))))
			return;
		// Nothing is accumulated until a last-update time exists, since elapsed time is measured
		// from it.
		if (StopState.lastUpdateOf(state) == null)
			return;
		double currentMid = (state.getOwner().getBid() + state.getOwner()
				.getAsk()) / 2.0;
		state.setClose(currentMid);

		if (state.getHigh() < currentMid)
			state.setHigh(currentMid);
		if (state.getLow() > currentMid)
			state.setLow(currentMid);

		Date now = new Date(Clock.currentTimeMillis());
		long timeElapsed = now.getTime() - StopState.lastUpdateOf(state).getTime();
		// Example: a previous midpoint of 10 held for 2000 ms adds 20000.
		state.setTimeWeightedSum(state.getTimeWeightedSum() + (timeElapsed * state.getLastPrice()));
		state.setLastPrice(currentMid);
		state.setLastUpdate(now);
	}
}
