package jfix;

/**
 * A reject (type '3' or 'j') read from a message: the id of the request it refers to (field 45,
 * else 320) and the reason text (58).
 */
public class RejectMessage {

	private final String requestId;

	private final String reason;

	public RejectMessage(FieldDecoder decoder) {
		String id = decoder.get(45);
		requestId = id != null ? id : decoder.get(320);
		reason = decoder.get(58);
	}

	public RejectMessage(String message) {
		this(FieldDecoder.parse(message));
	}

	public String getRequestId() {
		return requestId;
	}

	public String getReason() {
		return reason;
	}

	@Override
	public String toString() {
		return "Reject " + requestId + " " + reason;
	}
}
