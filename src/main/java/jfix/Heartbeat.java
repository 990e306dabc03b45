package jfix;

/**
 * Message type '0'. It answers a test request with that request's id in field 112, or is sent
 * alone (null id) to keep the session alive.
 */
public class Heartbeat extends BaseMessage {

	private final String testReqId;

	public Heartbeat(String testReqId) {
		super('0');
		this.testReqId = testReqId;
	}

	@Override
	public void write(StringBuffer buff) {
		appendField(buff, 112, testReqId);
	}
}
