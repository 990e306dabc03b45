/*
 * Base of the stop strategies. Subclasses supply initState and advanceState and may override the
 * value and bar computations, which by default read StopState fields.
 */
package solleza.update;

public abstract class StopStrategy {

	protected StopStrategy() {
	}

	abstract void initState(StopState stopState);

	abstract void advanceState(StopState stopState);

	/**
	 * Larger of entry price and stop price A. Example: entry 10 and stop A 12 give 12 here and 10
	 * from computeB.
	 */
	double computeA(StopState state) {
		double entryPrice = state.getEntryPrice();
		double result = state.getEntryPrice();
		if (!UpdateConfig.skip) {
			if (result < state.getStopPriceA()) {
				entryPrice = state.getStopPriceA();
			}
			result = entryPrice;
		}
		return result;
	}

	/**
	 * The smaller of the same two prices; on a tie both are equal anyway.
	 */
	double computeB(StopState state) {
		double stopPriceA = state.getStopPriceA();
		double result = state.getEntryPrice();
		if (!UpdateConfig.skip) {
			if (result < state.getStopPriceA()) {
				stopPriceA = state.getEntryPrice();
			}
			result = stopPriceA;
		}
		return result;
	}

	double computeC(StopState state) {
		return state.getStopPriceB();
	}

	double computeD(StopState state) {
		return state.getSlope();
	}

	/**
	 * The bar values as the state holds them; strategies override them to fall back to other
	 * prices when a value is not set.
	 */
	double computeOpen(StopState state) {
		return state.getOpen();
	}

	double computeHigh(StopState state) {
		return state.getHigh();
	}

	double computeLow(StopState state) {
		return state.getLow();
	}

	double computeClose(StopState state) {
		return state.getClose();
	}
}
