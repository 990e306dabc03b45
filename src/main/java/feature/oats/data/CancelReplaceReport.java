package feature.oats.data;

import jclient.Order;

import jutils.Timestamp;

import feature.oats.enums.TimeInForceOats;

/**
 * A cancel/replace entry of an OATS report: the order was modified by a user; the entry holds
 * the terms now in force.
 */
public class CancelReplaceReport extends BaseReport
{
    private SubmitOrModifyFields m_fields = new SubmitOrModifyFields();
    private String m_userId = "";

    public CancelReplaceReport()
        { }

    /**
     * The modification of the report's order to the order's current size, price and time in
     * force; the other terms stay as they were.
     */
    public static CancelReplaceReport create(OatsReport report, Order order, String userId)
    {
        CancelReplaceReport entry = new CancelReplaceReport();
        entry.setId(String.valueOf(report.getCancelReplaceReports().size() + 1));
        entry.setDateTime(Timestamp.currentMillis());
        entry.m_fields = ReportAdapter.adapt(report).getFields().copy();
        entry.m_fields.setQuantity(order.getQuantity());
        entry.m_fields.setLimitPrice(order.getLimitPrice());
        entry.m_fields.setTimeInForce(TimeInForceOats.fromCode(order.getTif()));
        entry.m_userId = (userId == null) ? "" : userId;
        return entry;
    }

    /** The terms the modification put in force. */
    public SubmitOrModifyFields getSummary()
        { return m_fields; }

    public String getUserId()
        { return m_userId; }
}
