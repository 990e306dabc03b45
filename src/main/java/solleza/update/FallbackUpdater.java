/*
 * Stop strategy that builds open, high, low, close and a volume-weighted average price from the
 * owner's current price. Whenever the base strategy's value is not set, it falls back to that
 * price. initState clears the bar, then each advanceState folds in the latest price and volume.
 */
package solleza.update;

import jutils.AdjustmentSettings;

class FallbackUpdater extends StopStrategy {
	private FallbackUpdater() {
	}

	/**
	 * The argument is ignored; StopState reaches the private constructor through it.
	 */
	FallbackUpdater(Object tag) {
		this();
	}

	@Override
	double computeHigh(StopState state) {
		double result = super.computeHigh(state);
		return AdjustmentSettings.isSet(result) ? result : state.getOwner().getPrice();
	}

	@Override
	double computeLow(StopState state) {
		double result = super.computeLow(state);
		return AdjustmentSettings.isSet(result) ? result : state.getOwner().getPrice();
	}

	@Override
	double computeOpen(StopState state) {
		double result = super.computeOpen(state);
		return AdjustmentSettings.isSet(result) ? result : state.getOwner().getPrice();
	}

	@Override
	double computeClose(StopState state) {
		double result = super.computeClose(state);
		return AdjustmentSettings.isSet(result) ? result : state.getOwner().getPrice();
	}

	@Override
	void initState(StopState state) {
		// Open, high and low start at Double.MAX_VALUE; clampExtremes later replaces any of them
		// that isSet rejects.
		state.setOpen(Double.MAX_VALUE);
		state.setClose(Double.MAX_VALUE);
		state.setHigh(Double.MAX_VALUE);
		state.setLow(Double.MAX_VALUE);
		state.setPriceVolumeSum(0);
		state.setVolumeSum(0);
		double strategy = state.getOwner().getPrice();
		// The average starts at the current price, or 0 when that price is not set.
		strategy = AdjustmentSettings.isSet(strategy) ? state.getOwner().getPrice() : 0;
		state.setAveragePrice(strategy);
	}

	@Override
	void advanceState(StopState state) {
		// Runs only when the owner reports the price or the alternate price as updated.
		if (!state.getOwner().isPriceUpdated() && !state.getOwner().isAlternatePriceUpdated())
			return;
		clampExtremes(state);
		// Close always takes the price, even when it is not set, while high and low below only
		// widen with a set price. For example, high 5 and low 3 with price 6 become high 6 and low
		// 3.
		state.setClose(state.getOwner().getPrice());

		if (AdjustmentSettings.isSet(state.getOwner().getPrice())) {
			if (state.getHigh() < state.getOwner().getPrice())
				state.setHigh(state.getOwner().getPrice());
		}
		if (AdjustmentSettings.isSet(state.getOwner().getPrice())) {
			if (state.getLow() > state.getOwner().getPrice())
				state.setLow(state.getOwner().getPrice());
		}

		// nothing is accumulated when either the price or the volume is not usable
		if (!AdjustmentSettings.isSet(state.getOwner().getPrice())
				|| !AdjustmentSettings.isSet(state.getOwner().getVolume()))
			return;
		// Sums are skipped when either price or volume is unset. Example: price 4 with volume
		// 2, then 6 with volume 2, gives 20 / 4, so the average is 5.
		state.setPriceVolumeSum(state.getPriceVolumeSum()
				+ (state.getOwner().getPrice() * state.getOwner().getVolume()));
		state.setVolumeSum(state.getVolumeSum() + state.getOwner().getVolume());
		state.setAveragePrice(state.getPriceVolumeSum() / state.getVolumeSum());
	}

	private void clampExtremes(StopState state) {
		if (!AdjustmentSettings.isSet(state.getOpen()))
			state.setOpen(state.getOwner().getPrice());
		if (!AdjustmentSettings.isSet(state.getHigh()))
			state.setHigh(state.getOwner().getPrice());
		if (!AdjustmentSettings.isSet(state.getLow()))
			state.setLow(state.getOwner().getPrice());
	}
}
