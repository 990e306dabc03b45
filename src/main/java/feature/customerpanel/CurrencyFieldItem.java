package feature.customerpanel;

import ji18n.Language;

/**
 * Item that shows one base-currency field of the account summary, named by its field key (see
 * RealizedPnlItem for the keys).
 */
public class CurrencyFieldItem extends CustomerItem {
	private String m_fieldKey;

	public CurrencyFieldItem() {
	}

	public CurrencyFieldItem(String fieldKey) {
		m_fieldKey = fieldKey;
	}

	public String getFieldKey() {
		return m_fieldKey;
	}

	@Override
	protected String getDefaultLabel() {
		return Language.get(m_fieldKey);
	}

	public ClearingComparator createComponent(ItemsListener listener, CustomerPanel2 table) {
		return new RealizedPnlItem(listener, this, table);
	}
}
