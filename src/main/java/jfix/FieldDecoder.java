package jfix;

import java.util.HashMap;
import java.util.Map;

/**
 * The fields of one FIX message by tag. A tag that comes more than once keeps its last value.
 */
public class FieldDecoder {

	private final Map fields = new HashMap();

	public FieldDecoder() {
	}

	public static FieldDecoder parse(String message) {
		FieldDecoder decoder = new FieldDecoder();
		decoder.read(message);
		return decoder;
	}

	/**
	 * Takes the tag=value fields of the text; a piece without '=' or with a tag that is not a
	 * number is skipped.
	 */
	protected void read(String message) {
		if (message == null) {
			return;
		}
		int pos = 0;
		while (pos < message.length()) {
			int end = message.indexOf(ParserBase.SEPARATOR, pos);
			if (end < 0) {
				end = message.length();
			}
			String piece = message.substring(pos, end);
			pos = end + 1;
			int eq = piece.indexOf('=');
			if (eq > 0) {
				try {
					setField(Integer.parseInt(piece.substring(0, eq).trim()), piece.substring(eq + 1));
				} catch (NumberFormatException e) {
					// not a field
				}
			}
		}
	}

	/**
	 * Undoes {@link Fields#encode}: each %XX becomes the character with that hex code.
	 */
	public static String decode(String value) {
		if (value == null || value.indexOf('%') < 0) {
			return value;
		}
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if (c == '%' && i + 2 < value.length()) {
				try {
					sb.append((char) Integer.parseInt(value.substring(i + 1, i + 3), 16));
					i += 2;
					continue;
				} catch (NumberFormatException e) {
					// not an escape: keep the character
				}
			}
			sb.append(c);
		}
		return sb.toString();
	}

	static boolean toBoolean(String value) {
		if (value == null) {
			return false;
		}
		String v = value.trim();
		return v.equals("1") || v.equalsIgnoreCase("Y") || v.equalsIgnoreCase("true");
	}

	public void setField(int tag, String value) {
		fields.put(new Integer(tag), value);
	}

	public boolean has(int tag) {
		return fields.containsKey(new Integer(tag));
	}

	public boolean hasField(int tag) {
		return has(tag);
	}

	/**
	 * Null when the tag is absent.
	 */
	public String get(int tag) {
		return (String) fields.get(new Integer(tag));
	}

	public String getField(int tag) {
		return get(tag);
	}

	public String getString(int tag) {
		return get(tag);
	}

	/**
	 * 0 when the tag is absent or not a whole number.
	 */
	public int getInt(int tag) {
		String value = get(tag);
		if (value == null) {
			return 0;
		}
		try {
			return Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * Double.MAX_VALUE, the unset value, when the tag is absent or not a number.
	 */
	public double getDouble(int tag) {
		String value = get(tag);
		if (value == null) {
			return Double.MAX_VALUE;
		}
		try {
			return Double.parseDouble(value.trim());
		} catch (NumberFormatException e) {
			return Double.MAX_VALUE;
		}
	}

	public boolean getBoolean(int tag) {
		return toBoolean(get(tag));
	}
}
