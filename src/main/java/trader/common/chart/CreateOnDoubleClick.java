package trader.common.chart;

import jclient.Order;

/**
 * The line of an order being created on a chart by a double click: moving it sets the order's
 * price. Chart prices are divided by the contract's multiplier where it has one above 1.
 */
public class CreateOnDoubleClick implements ChartOrderLine
{
    private final Order order;

    private final String label;

    public CreateOnDoubleClick(Order order, String label)
    {
        this.order = order;
        this.label = label;
    }

    @Override
    public Order getOrder()
    {
        return order;
    }

    @Override
    public String getLabel()
    {
        return label;
    }

    @Override
    public double getMultiplier()
    {
        double multiplier = order.getMultiplier();
        return multiplier > 1 ? multiplier : 1;
    }

    @Override
    public void setPrice(double price)
    {
        order.setPrice(price);
    }
}
