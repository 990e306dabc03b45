package jfix;

/**
 * Splits a text at a separator, keeping empty fields: "A,,B" gives "A", "" and "B". Past the
 * last field nextToken gives null.
 */
public class Tokenizer {

	private final String text;
	private final String separator;
	private int pos;

	public Tokenizer(String text, String separator) {
		this.text = text;
		this.separator = separator;
		this.pos = text == null ? -1 : 0;
	}

	public boolean hasMoreTokens() {
		return pos >= 0;
	}

	public String nextToken() {
		if (pos < 0) {
			return null;
		}
		int end = text.indexOf(separator, pos);
		String token;
		if (end < 0) {
			token = text.substring(pos);
			pos = -1;
		} else {
			token = text.substring(pos, end);
			pos = end + separator.length();
		}
		return token;
	}
}
