package jfix;

/**
 * The parsed fields of an incoming message, as handed to the message classes that read them.
 */
public class FieldSource extends FieldDecoder {

	public FieldSource() {
	}

	public static FieldSource parse(String message) {
		FieldSource source = new FieldSource();
		source.read(message);
		return source;
	}

	public int getIntField(int tag) {
		return getInt(tag);
	}

	/**
	 * 0 when the tag is absent or not a whole number.
	 */
	public long getLong(int tag) {
		String value = get(tag);
		if (value == null) {
			return 0;
		}
		try {
			return Long.parseLong(value.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
