package jfix;

/**
 * A session-level message (heartbeat, test request, sequence reset) of the given type.
 */
public abstract class BaseMessage extends FixMessage {

	public BaseMessage(char msgType) {
		super(msgType);
	}
}
