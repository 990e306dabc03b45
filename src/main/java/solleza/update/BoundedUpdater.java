package solleza.update;

import torlerel.TorleRel;
import torlerel.TorleRelRegistry;
import jutils.AdjustmentSettings;

//For TorleRel updates we have to choose between the extreme values.
class BoundedUpdater extends StopStrategy {
	/** This value is used to keep what is the new update type namely R or S */
	private final TorleRel sourceType;

	private TorleRel getSourceType() {
		return sourceType;
	}

	private BoundedUpdater(TorleRel sourceType) {
		this.sourceType = sourceType;
	}

	/**
	 * The second argument is ignored; StopState reaches the private constructor through it.
	 */
	BoundedUpdater(TorleRel sourceType, Object tag) {
		this(sourceType);
	}

	static TorleRel sourceTypeOf(BoundedUpdater updater) {
		return updater.getSourceType();
	}

	@Override
	double computeHigh(StopState state) {
		double result = super.computeHigh(state);
		// A base value that isSet rejects falls back to the series limit for this source type.
		return AdjustmentSettings.isSet(result) ? result : limitFor(state);
	}

	@Override
	double computeLow(StopState state) {
		double result = super.computeLow(state);
		return AdjustmentSettings.isSet(result) ? result : limitFor(state);
	}

	@Override
	double computeOpen(StopState state) {
		double result = super.computeOpen(state);
		return AdjustmentSettings.isSet(result) ? result : limitFor(state);
	}

	@Override
	double computeClose(StopState state) {
		double result = super.computeClose(state);
		return AdjustmentSettings.isSet(result) ? result : limitFor(state);
	}

	/**
	 * Extremes start at Double.MAX_VALUE, and clampExtremes replaces any that isSet rejects on the
	 * next advance. The average starts at the limit if that is set, or 0 otherwise.
	 */
	@Override
	void initState(StopState state) {
		state.setOpen(Double.MAX_VALUE);
		state.setClose(Double.MAX_VALUE);
		state.setHigh(Double.MAX_VALUE);
		state.setLow(Double.MAX_VALUE);
		state.setPriceVolumeSum(0);
		state.setVolumeSum(0);
		double strategy = limitFor(state);
		strategy = AdjustmentSettings.isSet(strategy) ? limitFor(state) : 0;
		state.setAveragePrice(strategy);
	}

	@Override
	void advanceState(StopState state) {
		// When the owner's limit is disabled, the state keeps its previous values.
		if (!state.getOwner().isLimitEnabled())
			return;
		clampExtremes(state);
		// Close always takes the limit. High and low only move toward a limit that is set.
		state.setClose(limitFor(state));

		if (AdjustmentSettings.isSet(limitFor(state))) {
			if ((state.getHigh() < limitFor(state)))
				state.setHigh(limitFor(state));
		}
		if (AdjustmentSettings.isSet(limitFor(state))) {
			if ((state.getLow() > limitFor(state)))
				state.setLow(limitFor(state));
		}

		// nothing is accumulated unless both the limit and the volume are usable
		if (!AdjustmentSettings.isSet(limitFor(state))
				|| !AdjustmentSettings.isSet(state.getOwner().getVolume()))
			return;
		// Sums are skipped when either limit or volume is unset. Example: limit 10 with
		// volume 5, then limit 12 with volume 5, gives 110 / 10, so the average is 11.
		state.setPriceVolumeSum(state.getPriceVolumeSum() + (limitFor(state) * state.getOwner()
				.getVolume()));
		state.setVolumeSum(state.getVolumeSum() + state.getOwner().getVolume());
		state.setAveragePrice(state.getPriceVolumeSum() / state.getVolumeSum());
	}

	private void clampExtremes(StopState state) {
		if (!AdjustmentSettings.isSet(state.getOpen()))
			state.setOpen(limitFor(state));
		if (!AdjustmentSettings.isSet(state.getHigh()))
			state.setHigh(limitFor(state));
		if (!AdjustmentSettings.isSet(state.getLow()))
			state.setLow(limitFor(state));
	}

	/**
	 * The limit is given by the datasource. Namely if it is TorleRel S the
	 * limit is the minSeries, else if it is TorleRel R the limit is the maxSeries. In
	 * any other case the limit is MAX_VALUE
	 *
	 * @param state
	 *            the state of the stop strategy
	 * @return the limit for the corresponding stop strategy
	 */
	private double limitFor(StopState state) {
		// Compared by identity with the registry constants. Any other type yields
		// Double.MAX_VALUE.
		if (sourceType == TorleRelRegistry.TYPE_R)
			return state.getOwner().getMaxSeriesValue();
		else if (sourceType == TorleRelRegistry.TYPE_S)
			return state.getOwner().getMinSeriesValue();
		return Double.MAX_VALUE;
	}
}
