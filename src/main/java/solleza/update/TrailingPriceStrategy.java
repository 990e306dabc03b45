package solleza.update;

import java.util.Date;

import jutils.AdjustmentSettings;

/**
 * Follows the price: the entry price is the latest valid price, stop price A the highest and
 * stop price B the lowest price seen since the state began.
 */
class TrailingPriceStrategy extends StopStrategy {

	TrailingPriceStrategy() {
	}

	@Override
	void initState(StopState state) {
		double price = state.getOwner().getPriceA();
		if (!AdjustmentSettings.isValid(price)) {
			price = 0.0;
		}
		state.setEntryPrice(price);
		state.setStopPriceA(price);
		state.setStopPriceB(price);
		state.setLastUpdateTime(new Date());
	}

	@Override
	void advanceState(StopState state) {
		double price = state.getOwner().getPriceA();
		if (!AdjustmentSettings.isValid(price)) {
			return;
		}
		state.setEntryPrice(price);
		if (price > state.getStopPriceA()) {
			state.setStopPriceA(price);
		}
		if (price < state.getStopPriceB() || state.getStopPriceB() == 0.0) {
			state.setStopPriceB(price);
		}
		state.setLastUpdateTime(new Date());
	}
}
