/*
 * Immutable pair of a name and a double, read through static accessors that take the instance as
 * their argument.
 */
package talrenex;

final class NamedValue {
	
	private final String name;
	private final double value;
	
	public NamedValue(final String name, final double value) {
		this.name = name;
		this.value = value;
	}

	static String getName(final NamedValue namedValue) {
		return namedValue.name;
	}

	static double getValue(final NamedValue namedValue) {
		return namedValue.value;
	}
}
