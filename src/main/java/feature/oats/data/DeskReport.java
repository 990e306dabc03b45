package feature.oats.data;

import jutils.TimeStamp;

/**
 * A desk entry of an OATS report: the order was received by a desk of the firm.
 */
public class DeskReport extends BaseReport
{
    private String m_deskId = "";
    private long m_receiveDate;
    private String m_type = "";
    private long m_quantity;

    public DeskReport()
        { }

    public String getDeskId()
        { return m_deskId; }

    /** When the desk received the order. */
    public TimeStamp getReceiveDate()
        { return new TimeStamp(m_receiveDate); }

    /** The desk type code. */
    public String getType()
        { return m_type; }

    public long getQuantity()
        { return m_quantity; }
}
