/*
 * Column set built from the given base and detail ids whose customizeColumns adds the account id
 * and account extra id columns to any table it is given.
 */
package jcolumn;

class AccountActionHandler extends SimpleColumnSet {

	AccountActionHandler(String name, int[] base, int[] detail) {
		super(name, base, detail);
	}

	@Override
	public void customizeColumns(Columns table) {
		table.addIds(ColumnSetIds.ACCOUNT_ID);
		table.addIds(ColumnSetIds.ACCOUNT_EXTRA_ID);
	}
}
