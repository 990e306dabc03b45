/*
 * Wraps one AccountInfo as a row entry of the customer panel. The account id picks the column and
 * looks up an optional AccountLabel that supplies the shown name and description. Entries are
 * equal, and hash alike, by account id alone, and createItem turns the entry into an AccountItem
 * for that id.
 */
package feature.customerpanel;

import jalrotor.AccountInfo;
import jalrotor.AccountLabel;

import jcolumn.ColumnOption;

public class AccountRowItem implements BaseMessage {
	private AccountInfo account;
	private String displayName;
	private String description;
	private ColumnOption column;

	public String getAccountId() {
		return account.getId();
	}

	public String getDescription() {
		return description;
	}

	public ColumnOption getColumn() {
		return column;
	}

	AccountRowItem(AccountInfo accountInfo) {
		account = accountInfo;
		String id = account.getId();
		column = ItemColumns.columnFor(id);
		AccountLabel accountProperties = AccountLabels.find(id);
		if (!ClearingComparator.flag) {
			// Without a label the id itself is shown and description stays null.
			if (accountProperties == null) {
				displayName = id;
				return;
			}
		} else {
			displayName = id;
			return;
		}
		displayName = accountProperties.getName();
		description = accountProperties.getDescription();
	}

	@Override
	public String toString() {
		return displayName;
	}

	@Override
	public int hashCode() {
		return account.getId().hashCode();
	}

	@Override
	public boolean equals(Object o) {
		if (!ClearingComparator.flag) {
			if (o == null || getClass() != o.getClass()) {
				return false;
			}
		}
		AccountRowItem item = (AccountRowItem) o;
		return account.getId().equals(item.account.getId());
	}

	@Override
	public DisplayItem createItem() {
		return new AccountItem(getAccountId());
	}
}
