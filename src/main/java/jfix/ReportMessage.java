/*
 * Report message carrying id, text, kind, count and tail for writing, or only id and reference
 * when read from a FieldSource.
 */
package jfix;

public class ReportMessage extends Message {
	private final String id;
	private String text;
	private String reference;
	private String extra;
	private int msgType;
	private int count;
	private String tail;

	public String getId()
	{
		return id;
	}

	public String getReference()
	{
		return reference;
	}

	public String getExtra()
	{
		return extra;
	}

	public ReportMessage(String id, String text, int msgType, int count, String tail)
	{
		this.id = id;
		this.text = text;
		this.msgType = msgType;

		this.count = count;
		this.tail = tail;
	}

	public ReportMessage(FieldSource from)
	{
		// Only id and reference are read here; kind and count stay 0 and text and tail stay null.
		id = from.getField(320);
		reference = from.getField(6118);
	}

	@Override
	public void write(StringBuffer buff)
	{
		appendField(buff, 6040, msgType);
		appendField(buff, 320, id);
		appendField(buff, 58, text);
		// A zero count is left out of the output.
		if (count != 0) {
			appendField(buff, 6203, count);
		}
		appendField(buff, 6204, tail);
	}
}
