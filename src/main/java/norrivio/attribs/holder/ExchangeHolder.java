package norrivio.attribs.holder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import javax.swing.JComboBox;

import jclient.Instrument2;
import jclient.Order;

import jutils.AdjustmentSettings;

import talrenex.Execution;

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

	/**
	 * Fills the combo with the destinations of the order's contract, sorted with SMART first, and
	 * selects the given destination, which is added where the contract does not list it.
	 */
	public static void fill(JComboBox combo, Order order, String selected) {
		Instrument2 instrument = order.getInstrument();
		ArrayList exchanges = Instrument2.isEmpty(instrument) ? new ArrayList() : new ArrayList(instrument.getDestinations());
		fill(combo, exchanges, selected);
	}

	/**
	 * Fills the combo with the exchange and the primary exchange of the execution.
	 */
	public static void fill(JComboBox combo, Execution execution, String selected) {
		ArrayList exchanges = new ArrayList();
		String[] names = { execution.getExchange(), execution.getPrimaryExchange() };
		for (int i = 0; i < names.length; i++) {
			if (!AdjustmentSettings.isEmpty(names[i]) && !exchanges.contains(names[i])) {
				exchanges.add(names[i]);
			}
		}
		fill(combo, exchanges, selected);
	}

	/**
	 * The destination column's combo: the same choices as fill.
	 */
	public static void fillCombo(JComboBox combo, Order order, String selected) {
		fill(combo, order, selected);
	}

	/**
	 * Puts the order's destinations into a combo that other choices, such as algos, are added to
	 * afterwards.
	 */
	public static void bind(JComboBox combo, Order order, String selected) {
		fill(combo, order, selected);
	}

	private static void fill(JComboBox combo, ArrayList exchanges, String selected) {
		if (!AdjustmentSettings.isEmpty(selected) && !exchanges.contains(selected)) {
			exchanges.add(selected);
		}
		sortExchanges(exchanges);
		combo.removeAllItems();
		for (int i = 0; i < exchanges.size(); i++) {
			combo.addItem(exchanges.get(i));
		}
		if (!AdjustmentSettings.isEmpty(selected)) {
			combo.setSelectedItem(selected);
		}
	}

	private static final String SMART = "SMART";
}
