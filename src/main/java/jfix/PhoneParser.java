package jfix;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * The answer of a version check: whether this version is supported, and the name=value
 * parameters that came with it (such as the error message location).
 */
public class PhoneParser {

	private final boolean supported;

	private final Map parameters;

	public PhoneParser(boolean supported, Map parameters) {
		this.supported = supported;
		this.parameters = parameters;
	}

	/**
	 * Reads "supported" (Y/1/true) and every other name=value entry of the text.
	 */
	public static PhoneParser parse(String text) {
		Map params = new HashMap();
		String[] entries = split(text);
		for (int i = 0; i < entries.length; i++) {
			int eq = entries[i].indexOf('=');
			if (eq > 0) {
				params.put(entries[i].substring(0, eq).trim(), entries[i].substring(eq + 1).trim());
			}
		}
		return new PhoneParser(FieldDecoder.toBoolean((String) params.get("supported")), params);
	}

	public boolean isSupported() {
		return supported;
	}

	public Map getParameters() {
		return parameters;
	}

	/**
	 * Splits a list at ';' and line ends. Empty entries are dropped; null gives no entries.
	 */
	public static String[] split(String text) {
		if (text == null) {
			return new String[0];
		}
		StringTokenizer st = new StringTokenizer(text, ";\r\n");
		String[] result = new String[st.countTokens()];
		for (int i = 0; i < result.length; i++) {
			result[i] = st.nextToken();
		}
		return result;
	}
}
