/*
 * Wraps a caller's buffer after adding kind 68 under 6040; the buffer is kept, not copied, so
 * later additions are written too.
 */
package jfix;

public class RawMessageAlt extends Message {
	private final StringBuffer buff;

	public RawMessageAlt(StringBuffer buff)
	{
		appendField(buff, 6040, 68);
		this.buff = buff;
	}

	public RawMessageAlt()
	{
		this(new StringBuffer(""));
	}

	@Override
	public void write(StringBuffer buff)
	{
		buff.append(this.buff);
	}
}
