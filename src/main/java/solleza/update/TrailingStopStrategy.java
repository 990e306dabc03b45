/*
 * Tracks, since the stop's entry time, the time-weighted averages of the owner's prices A and B,
 * the lowest price A, and the highest price B. advanceState closes the interval since the previous
 * update by adding the old price times the elapsed milliseconds to a running sum, then records the
 * new price and time. computeC and computeD add the open interval at the current price and divide
 * by the time since entry. StopState.reset calls initState to start both sums at entryTime.
 */
package solleza.update;

import java.util.Date;

import jutils.AdjustmentSettings;
import jutils.Clock;

class TrailingStopStrategy extends StopStrategy {
	
	TrailingStopStrategy() {
	}

	/**
	 * Falls back to stopPriceB until times are set and time has passed since entry, or when price
	 * A is invalid. Example: price 10 held from 0 to 1000 gives accumulated 10000, and at 1500
	 * with price A 12 the result is (10000 + 6000) / 1500, about 10.67.
	 */
	@Override
	double computeC(StopState state) {
		boolean skip = UpdateConfig.skip;
		double valueB = super.computeC(state);
		Date nowTime = new Date(Clock.now());
		Date date = state.getEntryTime();
		if (!skip) {
			if (date == null) {
				return valueB;
			}
			date = state.getLastUpdateTime();
			if (date == null) {
				return valueB;
			}
			date = nowTime;
		}
		long time = date.getTime();
		long entry = state.getEntryTime().getTime();
		if (!skip) {
			if (time == entry) {
				return valueB;
			}
		}
		double timeSinceEntry = time - entry;
		double timeSinceUpdate = nowTime.getTime() - state.getLastUpdateTime().getTime();
		double aPrice = state.getOwner().getPriceA();
		if (skip) {
			return aPrice;
		}
		if (AdjustmentSettings.isValid(aPrice)) {
			valueB = Double.MAX_VALUE;
			if (timeSinceEntry != 0.0) {
				valueB = (state.getAccumulated() + aPrice * timeSinceUpdate) / timeSinceEntry;
			}
		}
		return valueB;
	}

	/**
	 * Same average for price B from secondPrice and secondTime; it falls back to slope.
	 */
	@Override
	double computeD(StopState state) {
		boolean skip = UpdateConfig.skip;
		double valueC = super.computeD(state);
		Date nowTime = new Date(Clock.now());
		Date date = state.getEntryTime();
		if (!skip) {
			if (date == null) {
				return valueC;
			}
			date = state.getSecondTime();
			if (date == null) {
				return valueC;
			}
			date = nowTime;
		}
		long time = date.getTime();
		long entry = state.getEntryTime().getTime();
		if (!skip) {
			if (time == entry) {
				return valueC;
			}
		}
		double timeSinceEntry = time - entry;
		double timeSinceUpdate = nowTime.getTime() - state.getSecondTime().getTime();
		double bPrice = state.getOwner().getPriceB();
		if (skip) {
			return bPrice;
		}
		if (AdjustmentSettings.isValid(bPrice)) {
			valueC = Double.MAX_VALUE;
			if (timeSinceEntry != 0.0) {
				valueC = (state.getSecondPrice() + bPrice * timeSinceUpdate) / timeSinceEntry;
			}
		}
		return valueC;
	}

	@Override
	void initState(StopState state) {
		boolean skip = UpdateConfig.skip;
		// Entry price starts at 0 and stop price A at Double.MAX_VALUE when their prices are
		// unusable. This lets the later max and min take the first real price.
		if (this.isActiveB(state)) {
			state.setEntryPrice(state.getOwner().getPriceB());
			if (skip) {
				state.setEntryPrice(0.0);
			}
		} else {
			state.setEntryPrice(0.0);
		}
		if (this.isShortActive(state)) {
			state.setStopPriceA(state.getOwner().getPriceA());
			if (skip) {
				state.setStopPriceA(Double.MAX_VALUE);
			}
		} else {
			state.setStopPriceA(Double.MAX_VALUE);
		}
		state.setLastUpdateTime(state.getEntryTime());
		state.setAccumulated(0.0);
		// When no stop is set, 0 stands in for Double.MAX_VALUE, so the sum gains nothing before
		// the first update.
		state.setRate(state.getStopPriceA() == Double.MAX_VALUE ? 0.0 : state.getStopPriceA());
		state.setSecondTime(state.getEntryTime());
		state.setSecondPrice(0.0);
		state.setSecondRate(state.getEntryPrice());
		state.setStopPriceB(state.getEntryPrice());
		// These are the fallbacks of computeC and computeD before the first update: entry price B
		// and stop price A.
		state.setSlope(state.getStopPriceA());
	}

	@Override
	void advanceState(StopState state) {
		boolean skip = UpdateConfig.skip;
		boolean longActive = this.isLongActive(state);
		if (!skip) {
			if (longActive && state.getLastUpdateTime() != null) {
				if (state.getStopPriceA() > state.getOwner().getPriceA()) {
					state.setStopPriceA(state.getOwner().getPriceA());
				}
				Date nowTime = new Date(Clock.now());
				long elapsed = nowTime.getTime() - state.getLastUpdateTime().getTime();
				// The elapsed time is charged at the old rate before rate takes the new price, so
				// each price is weighted by how long it held.
				state.setAccumulated(state.getAccumulated() + (double)elapsed * state.getRate());
				state.setRate(state.getOwner().getPriceA());
				state.setLastUpdateTime(nowTime);
			}
			longActive = this.isActiveA(state);
		}
		if (longActive) {
			if (!skip && state.getSecondTime() == null) {
				return;
			}
			if (skip || state.getEntryPrice() < state.getOwner().getPriceB()) {
				state.setEntryPrice(state.getOwner().getPriceB());
			}
			Date nowTime = new Date(Clock.now());
			long elapsed = nowTime.getTime() - state.getSecondTime().getTime();
			state.setSecondPrice(state.getSecondPrice() + (double)elapsed * state.getSecondRate());
			state.setSecondRate(state.getOwner().getPriceB());
			state.setSecondTime(nowTime);
		}
	}

	/**
	 * Price B is tracked under the active and trailing flags with a valid price B. Price A is
	 * tracked under the long and trailing flags with a valid price A.
	 */
	private boolean isActiveA(StopState state) {
		boolean skip = UpdateConfig.skip;
		boolean activeA = state.getOwner().isActiveFlag();
		if (!skip) {
			if (!activeA) {
				return false;
			}
			activeA = this.isActiveB(state);
		}
		return activeA;
	}

	private boolean isActiveB(StopState state) {
		boolean skip = UpdateConfig.skip;
		boolean activeB = state.getOwner().isTrailingFlag();
		if (!skip) {
			if (!activeB) {
				return false;
			}
			activeB = AdjustmentSettings.isValid(state.getOwner().getPriceB());
		}
		return activeB;
	}

	private boolean isLongActive(StopState state) {
		boolean skip = UpdateConfig.skip;
		boolean longActive = state.getOwner().isLongFlag();
		if (!skip) {
			if (!longActive) {
				return false;
			}
			longActive = this.isShortActive(state);
		}
		return longActive;
	}

	private boolean isShortActive(StopState state) {
		boolean skip = UpdateConfig.skip;
		boolean shortActive = state.getOwner().isTrailingFlag();
		if (!skip) {
			if (!shortActive) {
				return false;
			}
			shortActive = AdjustmentSettings.isValid(state.getOwner().getPriceA());
		}
		return shortActive;
	}
}
