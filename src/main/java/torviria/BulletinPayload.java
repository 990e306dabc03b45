/*
 * Wraps one BulletinRecord for a bulletin update; toString gives the record's text, or "null" when
 * no record was given.
 */
package torviria;

import jfix.BulletinRecord;

/**
 * The record a bulletin update carries.
 */
public class BulletinPayload
{
	private final BulletinRecord record;

	public BulletinPayload (final BulletinRecord record)
	{
		this.record = record;
	}

	public BulletinRecord getRecord ()
	{
		return record;
	}

	@Override
	public String toString ()
	{
		return String.valueOf(record);
	}
}
