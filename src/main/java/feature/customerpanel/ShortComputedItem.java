package feature.customerpanel;

/**
 * Item that shows the short amount of the account: the base-currency value of the currency
 * positions it holds short, summed (a negative amount).
 */
public class ShortComputedItem extends LongComputedItem {

	public ShortComputedItem() {
	}

	public ShortComputedItem(String tagKey) {
		super(tagKey);
	}

	@Override
	protected boolean counts(double baseValue) {
		return baseValue < 0.0;
	}
}
