package jfix;

/**
 * A field kept apart from its message, as added to the item store.
 */
public class FixEntry extends FixField {

	public FixEntry(int tag, String value) {
		super(tag, value);
	}
}
