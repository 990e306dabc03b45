package feature.algotrader;

import jclient.PriceType;

/**
 * The values an algo tab shows on screen: the price type, by name, that the relative lines of its
 * price panel measure the traded price against. The tab shows the last price.
 */
public class ScreenValues {

	private final String value = PriceType.LAST.name();

	public String getValue() {
		return value;
	}
}
