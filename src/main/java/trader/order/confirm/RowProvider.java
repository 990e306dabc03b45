package trader.order.confirm;

import jclient.Order;
import jclient.PriceMath;

import trader.common.tag.Tag;
import trader.common.tag.Tags;

/**
 * Gives the rows of the confirmation that depend on the kind of order: the price and net total
 * for an order with a price, the amount and total for one without.
 */
abstract class RowProvider{
	private static final RowProvider PRICE_ROWS = new PriceRows();
	private static final RowProvider SUMMARY_ROWS = new SummaryRows();

	public abstract ConfirmRow[] getRows(Order order);

	static RowProvider forOrder(Order order){
		return PriceMath.isPriceSet(order.getPrice()) ? PRICE_ROWS : SUMMARY_ROWS;
	}

	/** The price that counts for the order is its limit price where the type has one, else its stop price. */
	protected Tag rowLabel(Order order){
		return order.getOrderType() != null && order.getOrderType().hasLimitPrice() ? Tags.PRICE : Tags.STOP_PRICE;
	}

	protected Object rowValue(Order order){
		return PriceMath.format(order.getPrice());
	}
}
