package feature.customerpanel;

import ji18n.Language;

/**
 * Item that shows an account of the session, kept by its id.
 */
public class AccountItem extends CustomerItem {
	private String m_accountId;

	public AccountItem() {
	}

	public AccountItem(String accountId) {
		m_accountId = accountId;
	}

	public String getAccountId() {
		return m_accountId;
	}

	@Override
	protected String getDefaultLabel() {
		return Language.get("Account");
	}

	public ClearingComparator createComponent(ItemsListener listener, CustomerPanel2 table) {
		return new AccountActionHandler(listener, this, table);
	}
}
