package feature.customerpanel;

import java.util.Iterator;

import ji18n.Language;

import jalrotor.CurrencyPosition;

import trader.account.AccountSummary;

/**
 * Item that shows the long amount of the account: the base-currency value of the currency
 * positions it holds long, summed. Its text is the translated tag key of the option that made it.
 */
public class LongComputedItem extends CustomerItem {
	private String m_tagKey;

	public LongComputedItem() {
	}

	public LongComputedItem(String tagKey) {
		m_tagKey = tagKey;
	}

	public String getTagKey() {
		return m_tagKey;
	}

	@Override
	protected String getDefaultLabel() {
		return Language.get(m_tagKey);
	}

	/**
	 * Whether a position of this base-currency value counts towards the amount: long ones here.
	 */
	protected boolean counts(double baseValue) {
		return baseValue > 0.0;
	}

	/**
	 * The sum of the base-currency values that count, over the summary's currency positions; the
	 * "BASE" row is a total of the others and is left out.
	 */
	public double computeAmount(AccountSummary summary) {
		double amount = 0.0;
		for (Iterator it = summary.getPositions().iterator(); it.hasNext();) {
			CurrencyPosition position = (CurrencyPosition) it.next();
			if (CurrencyPosition.BASE_CURRENCY.equals(position.getCurrency())
					|| position.getCashBalance() == Double.MAX_VALUE)
				continue;
			double value = position.getBaseCashValue();
			if (counts(value))
				amount += value;
		}
		return amount;
	}

	public ClearingComparator createComponent(ItemsListener listener, CustomerPanel2 table) {
		return new ComputedAmountItem(listener, this, table);
	}
}
