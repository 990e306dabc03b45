package jfix;

/**
 * A request of the custom message type 'U'; its sub-type goes out in field 6040.
 */
public abstract class CustomMessage extends FixMessage {

	public static final char MSG_TYPE = 'U';

	public CustomMessage() {
		super(MSG_TYPE);
	}
}
