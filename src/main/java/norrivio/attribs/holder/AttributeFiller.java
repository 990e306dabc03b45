package norrivio.attribs.holder;

import norrivio.Attributes;

import jclient.Instrument2;

import syvivio.OrderTypes;

/**
 * Puts what a volatility entry is set to into the attributes it collects its fields into: the
 * order type under its holder, and the entry mode and the contract as plain values under their own
 * classes, so that the rules of the volatility attributes can be checked against them.
 */
public class AttributeFiller {
	private AttributeFiller() {
	}

	public static void fill(Attributes attributes, OrderTypes type, Object entryMode,
			Instrument2 instrument) {
		attributes.set(OrderTypeHolder.class, type);
		if (entryMode != null) {
			attributes.add(entryMode);
		}
		if (instrument != null) {
			attributes.add(instrument);
		}
	}
}
