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

	/** One entry of the audit trail, an XML document of Message elements: the time it went out and its text. */
	public String getAuditText() {
		String filtered = MessageFilter.filter(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
		return "<Message time=\"" + new java.text.SimpleDateFormat("HH:mm:ss").format(new java.util.Date()) + "\">" + filtered + "</Message>\n";
	}
}
