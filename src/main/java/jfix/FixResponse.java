package jfix;

/**
 * An error answer to a security definition request.
 */
public class FixResponse extends RejectMessage {

	public FixResponse(FieldDecoder decoder) {
		super(decoder);
	}
}
