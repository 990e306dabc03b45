package feature.algotrader;

/**
 * A price an algo follows. Double.MAX_VALUE from getPrice means that no price is known. start and
 * stop take the market data the source needs.
 */
public interface PriceSource {

	double getPrice();

	/** Takes the market data the price comes from; a source that needs none takes nothing. */
	default void subscribe() {
	}

	default void unsubscribe() {
	}

	default void start() {
		subscribe();
	}

	default void stop() {
		unsubscribe();
	}

	/** True while the source has a price. */
	default boolean isActive() {
		return getPrice() != Double.MAX_VALUE;
	}

	/** True when the algo may not go on without this source's price. */
	default boolean isTriggered() {
		return false;
	}

	/** The name of the source, as the algo's status shows it. */
	default String getSourceName() {
		return "";
	}
}
