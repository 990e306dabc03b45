package norrivio.attribs.holder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import jclient.Order;

import trader.common.tag.MenuTag;

/**
 * The destination an order is routed to, kept by the order itself.
 */
public class ExchangeHolder extends AttributeHolder {
	public static final ExchangeHolder INSTANCE = new ExchangeHolder();

	public ExchangeHolder() {
		super(-1, null, null, -1, null, new MenuTag("Destination"));
	}

	@Override
	public Object getOrderValue(Order order) {
		return order.getExchange();
	}

	/**
	 * The destination named by a combo box item: the item itself when it is text, else its text.
	 */
	public static String toExchange(Object item) {
		return item == null ? null : item.toString().trim();
	}

	/**
	 * Sorts destinations by name, ignoring case, with SMART first.
	 */
	public static void sortExchanges(ArrayList exchanges) {
		Collections.sort(exchanges, new Comparator() {
			public int compare(Object a, Object b) {
				String x = String.valueOf(a);
				String y = String.valueOf(b);
				if (x.equals(y)) {
					return 0;
				}
				if (SMART.equals(x)) {
					return -1;
				}
				if (SMART.equals(y)) {
					return 1;
				}
				return x.compareToIgnoreCase(y);
			}
		});
	}

	private static final String SMART = "SMART";
}
