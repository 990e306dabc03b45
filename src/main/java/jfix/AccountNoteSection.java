/*
 * Writes an account note: field 6040 with the fixed value 53, then the note text as field 6364.
 */
package jfix;

public class AccountNoteSection extends Message {
	private String text;

	public AccountNoteSection(String text) {
		this.text = text;
	}

	@Override
	public void encode(StringBuffer buf) {
		appendField(buf, 6040, 53);
		appendTextField(buf, 6364, text);
	}
}
