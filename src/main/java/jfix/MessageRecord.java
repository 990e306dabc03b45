/*
 * Holds a message as its field string key, with optional raw bytes and an optional parsed
 * FieldSource. Reads use the FieldSource when present and otherwise scan the key text; only
 * getNested parses the key, on first call, and keeps the result for later reads.
 */
package jfix;

public class MessageRecord {
	private final String key;
	private final byte[] rawData;

	public String getKey()
	{
		return key;
	}

	public byte[] getRawData()
	{
		return rawData;
	}

	private FieldSource nested;

	public MessageRecord(String key)
	{
		this(key, null, null);
	}

	public MessageRecord(String key, byte[] rawData)
	{
		this(key, rawData, null);
	}

	public MessageRecord(String key, FieldSource nested)
	{
		this(key, null, nested);
	}

	public MessageRecord(String key, byte[] rawData, FieldSource nested)
	{
		this.key = key;
		this.rawData = rawData;
		this.nested = nested;
	}

	/**
	 * Copies references, so the copy shares the raw byte array and parsed source with the
	 * original.
	 */
	protected MessageRecord(MessageRecord other)
	{
		key = other.key;
		rawData = other.rawData;
		nested = other.nested;
	}

	public FieldSource getNested()
	{
		if (nested == null) {
			nested = FieldSource.parse(key);
		}
		return nested;
	}

	public String getValue(int tag)
	{
		return nested != null? nested.getField(tag) : extractField(key, tag);
	}

	public int getIntValue(int tag)
	{
		if (nested != null) {
			return nested.getIntField(tag);
		}
		String val = extractField(key, tag);
		if (val == null) {
			return 0;
		}
		// A missing tag yields 0; a present non-numeric value makes parseInt throw.
		return Integer.parseInt(val);
	}

	// Looks up the value of "tag=" in a separator-delimited field string.
	private static String extractField(String str, int tag)
	{
		String val = null;
		try {
			String key = tag + "=";
			int pos0 = str.indexOf(key);
			if (pos0 >= 0) {
				// A match preceded by anything but the separator belongs to a longer tag, e.g.
				// "10=" inside "110=", so the search restarts at separator plus key.
				if (pos0 > 0 && str.charAt(pos0 - 1) != Config.SEPARATOR_CHAR) {
					pos0 = str.indexOf(Config.SEPARATOR + key);
					if (pos0 >= 0) {
						pos0 = str.indexOf(key, pos0);
					}
				}
				if (pos0 >= 0) {
					// The value runs to the next separator or, if there is none, to the end of the
					// string.
					int pos1 = str.indexOf(Config.SEPARATOR, pos0 + 1);
					val = pos1 > 0? str.substring(pos0 + key.length(), pos1) : str.substring(pos0 + key.length());
				}
			}
		}
		catch (Exception e) {
			jutils.AdjustmentSettings.logError(e);
		}
		return val;
	}
}
