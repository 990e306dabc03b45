package jfix;

/**
 * An encoded outgoing message: the text that goes on the wire, and the text written to the
 * audit, where the separators are shown as '|'.
 */
public class EncodedMessage {

	private final String text;

	public EncodedMessage(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}

	public String getAuditText() {
		return MessageFilter.filter(text);
	}
}
