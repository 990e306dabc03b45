package feature.oats.data;

import jclient.Order;

import jutils.Timestamp;

/**
 * A route entry of an OATS report: the order, or a part of it, was sent on to another firm or
 * exchange by a user.
 */
public class RouteReport extends BaseReport
{
    private String m_orderId = "";
    private String m_sentToFirmId = "";
    private long m_quantity;
    private String m_userId = "";

    public RouteReport()
        { }

    /** The route of the order, sent now by the user, as an entry of the report. */
    public RouteReport(OatsReport report, Order order, String userId)
    {
        super(String.valueOf(report.getRouteReports().size() + 1), Timestamp.currentMillis());
        m_orderId = order.getOrderInfo().getOrderId();
        m_sentToFirmId = order.getDestination();
        m_quantity = order.getQuantity();
        m_userId = (userId == null) ? "" : userId;
    }

    /** The id of the routed order. */
    public String getOrderId()
        { return m_orderId; }

    /** The firm or exchange the order was sent to. */
    public String getSentToFirmId()
        { return m_sentToFirmId; }

    public long getQuantity()
        { return m_quantity; }

    public String getUserId()
        { return m_userId; }
}
