package jfix;

/**
 * An order id read from its text; the value is the whole number the text starts with, so
 * "123.0" and "123" are both 123. Text without a number gives 0.
 */
public class OrderId {

	private final long value;

	public OrderId(String text) {
		long v = 0;
		if (text != null) {
			String t = text.trim();
			int i = 0;
			while (i < t.length() && Character.isDigit(t.charAt(i))) {
				v = v * 10 + (t.charAt(i) - '0');
				i++;
			}
		}
		value = v;
	}

	public long getValue() {
		return value;
	}

	/** The id as a map key of order ids kept as long. */
	public long asLong() {
		return value;
	}

	@Override
	public String toString() {
		return Long.toString(value);
	}
}
