/*
 * Wraps a caller's buffer after adding kind 63 under 6040; the buffer is kept, not copied, so
 * later additions are written too.
 */
package jfix;

public class RawMessage extends Message {
	private final StringBuffer buffer;

	public RawMessage(StringBuffer buff)
	{
		appendField(buff, 6040, 63);
		buffer = buff;
	}

	public RawMessage()
	{
		this(new StringBuffer(""));
	}

	@Override
	public void write(StringBuffer buff)
	{
		buff.append(buffer);
	}
}
