package feature.algotrader;

/**
 * Hears that a price source's price may have changed.
 */
public interface PriceListener {

	/**
	 * The listener of sources that nobody needs to hear: their owner reads the prices when it
	 * evaluates (see ComparisonConditionRunner).
	 */
	PriceListener listener = new PriceListener() {
		public void refresh() {
		}
	};

	/** Reads the prices again. */
	void refresh();

	/** A source's price changed; the listener reads the prices again. */
	default void onPriceChanged() {
		refresh();
	}
}
