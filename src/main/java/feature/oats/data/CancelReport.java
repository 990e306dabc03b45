package feature.oats.data;

import jutils.Timestamp;

/**
 * The cancel entry of an OATS report: the order was canceled now, with the quantity it still had.
 */
public class CancelReport extends BaseReport
{
    private long m_canceledQuantity;

    public CancelReport()
        { }

    public CancelReport(OatsReport report)
    {
        super(report.getId(), Timestamp.currentMillis());
        m_canceledQuantity = ReportAdapter.adapt(report).getFields().getQuantity();
    }

    public long getCanceledQuantity()
        { return m_canceledQuantity; }
}
