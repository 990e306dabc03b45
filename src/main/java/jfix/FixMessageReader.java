package jfix;

/**
 * Walks the tag=value fields of a FIX message in order. A piece without '=' or with a tag that is
 * not a number is skipped.
 */
public class FixMessageReader {

	private final String text;

	private int pos;

	private FixField next;

	public FixMessageReader(String text) {
		this.text = text == null ? "" : text;
		advance();
	}

	public boolean hasNext() {
		return next != null;
	}

	public FixField next() {
		if (next == null) {
			throw new java.util.NoSuchElementException();
		}
		FixField field = next;
		advance();
		return field;
	}

	private void advance() {
		next = null;
		while (next == null && pos < text.length()) {
			int end = text.indexOf(ParserBase.SEPARATOR, pos);
			if (end < 0) {
				end = text.length();
			}
			String piece = text.substring(pos, end);
			pos = end + 1;
			int eq = piece.indexOf('=');
			if (eq <= 0) {
				continue;
			}
			try {
				next = new FixField(Integer.parseInt(piece.substring(0, eq).trim()), piece.substring(eq + 1));
			} catch (NumberFormatException e) {
				next = null;
			}
		}
	}
}
