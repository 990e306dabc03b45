package jfix;

/**
 * One tag=value field of a FIX message, with the value read in the form the tag needs.
 */
public class FixField {

	private final int tag;

	private final String value;

	public FixField(int tag, String value) {
		this.tag = tag;
		this.value = value;
	}

	public int getTag() {
		return tag;
	}

	public String getValue() {
		return value;
	}

	public String getString() {
		return value;
	}

	public String getStringValue() {
		return value;
	}

	/**
	 * Throws NumberFormatException when the value is not a whole number.
	 */
	public int getInt() {
		return Integer.parseInt(value.trim());
	}

	public int getIntValue() {
		return getInt();
	}

	public double getDouble() {
		return Double.parseDouble(value.trim());
	}

	public double getPrice() {
		return getDouble();
	}

	/**
	 * The first character, or 0 for an empty value.
	 */
	public char getChar() {
		return value == null || value.length() == 0 ? 0 : value.charAt(0);
	}

	/**
	 * Y, 1 and true (any case) are true; everything else is false.
	 */
	public boolean getBoolean() {
		return FieldDecoder.toBoolean(value);
	}

	public InstrumentType getSecType() {
		return InstrumentType.fromString(value);
	}

	@Override
	public String toString() {
		return tag + "=" + value;
	}
}
