package elrelin;

import jfix.FixField;

class NotesReader
	implements Action2 {

	final FixField source;

	NotesReader(
		FixField source) {
		this.source = source;
	}

	/**
	 * Copies the notes of the rule section. The field value is read on each apply.
	 */
	public void apply(
		Contract c) {
		c.setField(
			Contract.NOTES,
			source.getValue());
	}

}
