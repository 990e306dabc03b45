package jcolumn;

/**
 * Access token of the ColumnOption constructor: only this package holds one, so column options
 * are created here alone.
 */
final class ColumnOptionAccess
{
	static final ColumnOptionAccess TOKEN = new ColumnOptionAccess();

	private ColumnOptionAccess()
	{
	}
}
