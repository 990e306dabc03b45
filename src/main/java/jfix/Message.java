package jfix;

/**
 * A message of the custom type 'U' whose body starts with its sub-type in field 6040.
 */
public abstract class Message extends CustomMessage {

	public Message() {
		super();
	}
}
