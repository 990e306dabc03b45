package norrivio.attribs.holder;

import jclient.Order;

import jfix.InstrumentType;

import norrivio.Attributes;

import syvivio.OrderContext;

import trader.common.tag.MenuTag;

/**
 * The limit price of an order, kept by the order itself.
 */
public class LimitPriceHolder extends AttributeHolder {
	public static final LimitPriceHolder INSTANCE = new LimitPriceHolder();

	public LimitPriceHolder() {
		super(-1, null, null, -1, null, new MenuTag("Limit_Price"));
	}

	@Override
	public Object getOrderValue(Order order) {
		return Double.valueOf(order.getLimitPrice());
	}

	@Override
	public boolean isEmptyValue(Object value) {
		return value == null || ((Double) value).doubleValue() == Double.MAX_VALUE;
	}

	@Override
	public boolean isApplicable(Order order, Attributes attributes, OrderContext context) {
		return super.isApplicable(order, attributes, context) && order.getOrderType() != null && order.getOrderType().hasLimitPrice();
	}

	/**
	 * Bond prices are shown in fractions (32nds) rather than decimals.
	 */
	public static boolean usesFractions(InstrumentType type) {
		return type == InstrumentType.BOND;
	}

	/**
	 * The cost of one unit of a position as a price of its type: bonds are held per unit of face
	 * value but priced in percent of par. A cost not known (Double.MAX_VALUE) stays unknown.
	 */
	public static double toDisplayPrice(double cost, InstrumentType type) {
		if (cost == Double.MAX_VALUE || type != InstrumentType.BOND) {
			return cost;
		}
		return cost * 100;
	}
}
