package jfix;

/**
 * A request of the custom message type 'U'; its sub-type goes out in field 6040.
 */
public abstract class FixMessage2 extends FixMessage {

	public static final char MSG_TYPE = 'U';

	public FixMessage2() {
		super(MSG_TYPE);
	}
}
