package tordenex;

import jclient.Instrument2;
import jclient.Order;

import talrenex.ExecutionReport;

/**
 * An order placed from a basket. Its user percentage says how much of the basket quantity is sent,
 * as a fraction: 0.25 sends a quarter, the default 1.0 all of it.
 */
public class BasketOrder extends Order
{
    private final ExecutionReport report;
    private double userPercentage = 1.0;

    public BasketOrder(ExecutionReport report, Instrument2 instrument)
    {
        super(instrument);
        this.report = report;
    }

    /**
     * The report the order was rebuilt from.
     */
    public ExecutionReport getReport()
    {
        return report;
    }

    /**
     * The basket the order belongs to: the trading tool id of its report.
     */
    public long getBasket()
    {
        return report.getOrderDetails().getTradingToolId();
    }

    public boolean isBasket()
    {
        return true;
    }

    public double getUserPercentage()
    {
        return userPercentage;
    }

    public void setUserPercentage(double userPercentage)
    {
        this.userPercentage = userPercentage;
    }

    /**
     * @return the part of the order quantity that is sent: the quantity times the user
     *         percentage, rounded to whole units
     */
    public int getTransmittedQuantity()
    {
        return (int) Math.round(getQuantity() * userPercentage);
    }
}
