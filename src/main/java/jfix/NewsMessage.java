package jfix;

/**
 * A news line from the server: its type (field 61, such as '6' or '7') and text (148).
 */
public class NewsMessage {

	private final char type;

	private final String text;

	public NewsMessage(char type, String text) {
		this.type = type;
		this.text = text;
	}

	public NewsMessage(FieldDecoder decoder) {
		String t = decoder.get(61);
		this.type = t == null || t.length() == 0 ? 0 : t.charAt(0);
		this.text = decoder.get(148);
	}

	public char getType() {
		return type;
	}

	public String getText() {
		return text;
	}

	@Override
	public String toString() {
		return type + " " + text;
	}
}
