package feature.oats.data;

/**
 * An execution entry of an OATS report: a fill of the order, at getDateTime.
 */
public class ExecutionReport extends BaseReport
{
    private long m_quantity;
    private double m_price;

    public ExecutionReport()
        { }

    public long getQuantity()
        { return m_quantity; }

    public Double getPrice()
        { return Double.valueOf(m_price); }
}
