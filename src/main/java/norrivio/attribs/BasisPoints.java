package norrivio.attribs;

import jclient.Order;

import norrivio.Attributes;
import norrivio.DoubleAttribute;

import trader.common.tag.MenuTag;

/**
 * An offset given in basis points, hundredths of a percent.
 */
public class BasisPoints extends DoubleAttribute {
	public static final BasisPoints INSTANCE = new BasisPoints();

	public BasisPoints() {
		super(-1, null, null, -1, null, new MenuTag("Basis_Points"));
	}

	/**
	 * The value held in attributes, as text; empty when unset.
	 */
	public String format(Order order, Attributes attributes) {
		double value = attributes.getDouble(BasisPoints.class);
		return value == Double.MAX_VALUE ? "" : formatter.format(value);
	}
}
