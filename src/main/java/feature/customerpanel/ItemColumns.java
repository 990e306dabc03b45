package feature.customerpanel;

import java.util.HashMap;
import java.util.Map;

import jcolumn.ColumnOption;

/**
 * The columns of the configuration dialog's option list: one for the computed amounts, then one
 * per account, in the order the accounts are first asked for. The list renders a column as the
 * header of the entries under it.
 */
public final class ItemColumns {

	/**
	 * The column of the long and short amounts.
	 */
	public static final ColumnOption amountColumn = ColumnOption.create(0, "Amounts");

	private static final Map accountColumns = new HashMap();

	private ItemColumns() {
	}

	/**
	 * The column of the account; the same id always gives the same column.
	 */
	public static synchronized ColumnOption columnFor(String accountId) {
		ColumnOption column = (ColumnOption) accountColumns.get(accountId);
		if (column == null) {
			column = ColumnOption.create(accountColumns.size() + 1, accountId);
			accountColumns.put(accountId, column);
		}
		return column;
	}
}
