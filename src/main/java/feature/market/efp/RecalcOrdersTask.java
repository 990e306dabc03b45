package feature.market.efp;

import jclient.Order;

import jutils.AdjustmentSettings;

import trader.order.OrderStatusCondition;

/**
 * Runs on the Swing event thread after the dividends of an efp combo changed: tells the user
 * which of the combo's orders that are not working got a new limit.
 */
class RecalcOrdersTask implements Runnable
{
	private final EfpMarketBridge bridge;
	private final OrderStatusCondition orders;

	RecalcOrdersTask(EfpMarketBridge bridge, OrderStatusCondition orders)
	{
		this.bridge = bridge;
		this.orders = orders;
	}

	public void run()
	{
		StringBuffer text = new StringBuffer("Dividends of ")
				.append(bridge.getComboContract().getDescription())
				.append(" have changed; the limit price of these efp orders was re-calculated:");

		for (int i = 0; i < orders.size(); i++)
		{
			Order order = orders.get(i);
			text.append("\n").append(order).append(" -> ").append(order.getLimitPrice());
		}

		AdjustmentSettings.logWarning(text.toString());
		AdjustmentSettings.showMessage(text.toString());
	}
}
