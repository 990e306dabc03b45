package jfix;

/**
 * The entry a clearing list shows while no value is chosen.
 */
public class FixValues {

	public static final String PLACEHOLDER = "---";

	private FixValues() {
	}

	public static boolean isPlaceholder(String value) {
		return PLACEHOLDER.equals(value == null ? null : value.trim());
	}
}
