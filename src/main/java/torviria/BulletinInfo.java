/*
 * Immutable snapshot of one bulletin: the record wrapped in a BulletinPayload, plus next, prev and
 * blink flags and optional HTML text. The public constructors fill the values they lack with null
 * and delegate to the private one. The private constructor leaves the payload null when the record
 * is null.
 */
package torviria;

import jfix.BulletinRecord;

import jutils.AdjustmentSettings;

public class BulletinInfo
{
	private final BulletinPayload payload;
	private final Boolean blink;
	private final Boolean next;
	private final Boolean prev;
	private final String htmlText;

	public Boolean getBlink ()
	{
		return blink;
	}

	public Boolean getNext ()
	{
		return next;
	}

	public Boolean getPrev ()
	{
		return prev;
	}

	public String getHtmlText ()
	{
		return htmlText;
	}

	public BulletinPayload getRecord ()
	{
		return payload;
	}

	public BulletinInfo (final BulletinRecord record)
	{
		// The record-only form sets next and prev to false but leaves htmlText and blink null.
		this(record, Boolean.valueOf(false), Boolean.valueOf(false), (String) null, (Boolean) null);
	}

	public BulletinInfo (
		final BulletinRecord record,
		final Boolean next,
		final Boolean prev,
		final Boolean blink)
	{
		this(record, next, prev, (String) null, blink);
	}

	public BulletinInfo (
		final BulletinRecord record,
		final Boolean next,
		final Boolean prev,
		final String htmlText)
	{
		this(record, next, prev, htmlText, (Boolean) null);
	}

	private BulletinInfo (
		final BulletinRecord record,
		final Boolean next,
		final Boolean prev,
		final String htmlText,
		final Boolean blink)
	{
		this.next = next;
		this.prev = prev;
		this.htmlText = htmlText;
		this.blink = blink;
		this.payload = record == null ? null : new BulletinPayload(record);
	}

	@Override
	public String toString ()
	{
		// The guard is read before the string is built. When it is non-zero, each call flips
		// AdjustmentSettings.enabled, so toString has a side effect.
		final int guard = NotificationGuard.guard;
		final StringBuffer buffer =
			new StringBuffer((payload != null) ? payload.toString() : "");

		buffer.append(" blink=");
		buffer.append(blink);
		buffer.append(" next=");
		buffer.append(next);
		buffer.append(" prev=");
		buffer.append(prev);
		buffer.append(" htmlText=");
		buffer.append(htmlText);

		final String s = buffer.toString();
		if (guard != 0)
		{
			AdjustmentSettings.enabled = !AdjustmentSettings.enabled;
		}

		return s;
	}
}
