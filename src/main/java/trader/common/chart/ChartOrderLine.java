package trader.common.chart;

import jclient.Order;

/**
 * The line of an order on a chart: its label, and the order whose price moves with the line.
 * The multiplier converts chart prices to order prices.
 */
public interface ChartOrderLine
{
    Order getOrder();

    String getLabel();

    double getMultiplier();

    void setPrice(double price);
}
