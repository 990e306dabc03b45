package jcolumn;

/**
 * Access token of the AccountCellEditor constructor: only this package holds one.
 */
final class AccountEditorAccess
{
	static final AccountEditorAccess TOKEN = new AccountEditorAccess();

	private AccountEditorAccess()
	{
	}
}
