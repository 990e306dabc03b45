package cybezo.settings;

/**
 * Lets the classes of this package reach the private constructor of the time and sales chart
 * configuration; it carries nothing.
 */
final class TimeSalesConfigTag {

	private TimeSalesConfigTag() {
	}
}
