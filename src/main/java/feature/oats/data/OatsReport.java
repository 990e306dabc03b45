package feature.oats.data;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import jclient.AppContext;
import jclient.Order;

import jfix.AccountConfig;
import jfix.ContractInfo;

import jutils.AdjustmentSettings;
import jutils.Timestamp;

import mivalia.XmlParseException;
import mivalia.XmlParser;

import trader.common.BorderFactory2;

import feature.oats.config.OatsConfig;
import feature.oats.config.OatsDefault;
import feature.oats.enums.Side;
import feature.oats.enums.TimeInForceOats;

/**
 * The OATS report of one order (or one leg of a combo order): the new order's terms and the
 * route, desk, execution, cancel and cancel/replace entries that follow it. It travels to and
 * from the server as xml; tables showing it register a callback that hears each update.
 */
public class OatsReport extends BaseReport
{
    /** Where a report stands with the server; each state has the colour its rows show. */
    public enum Status
    {
        /** Made here and not sent yet. */
        NEW(BorderFactory2.getDefaultColor()),
        /** Sent, no answer yet. */
        PENDING(Color.YELLOW),
        /** Held by the server. */
        ACCEPTED(Color.GREEN),
        /** Refused by the server. */
        REJECTED(Color.ORANGE);

        private final Color color;

        Status(Color color)
            { this.color = color; }

        /** The background of the report's rows; a deleted report shows the default colour. */
        public Color getColor(OatsReport report)
            { return report.isDeleted() ? NEW.color : color; }
    }

    /** The id of the last report made, from a number that no run of the day used before (see ContractInfo). */
    private static int lastId = Integer.parseInt(new jfix.ContractInfo().getId());

    private String m_orderId = "";
    private String m_clientOrderId = "";
    private String m_order = "";
    private String m_account = "";
    private String m_userId = "";
    private String m_reportSource = "";
    private boolean m_deleted;
    private SubmitOrModifyFields m_submitFields = new SubmitOrModifyFields();
    private RouteReports m_routeReports = new RouteReports();
    private DeskReports m_deskReports = new DeskReports();
    private ExecutionReports m_executionReports = new ExecutionReports();
    private CancelReplaceReports m_cancelReplaceReports = new CancelReplaceReports();
    private CancelReport m_cancelReport;

    private transient Status m_status = Status.NEW;
    private transient List m_callbacks = new ArrayList();

    /** For reports read from xml. */
    public OatsReport()
        { }

    private OatsReport(Order order, String clientOrderId, String userId)
    {
        super(nextId(), Timestamp.currentMillis());
        m_orderId = order.getOrderInfo().getOrderId();
        m_clientOrderId = clientOrderId;
        m_order = order.describe(false);
        m_account = order.getAccount();
        m_userId = userId;
        m_submitFields.setQuantity(order.getQuantity());
        m_submitFields.setLimitPrice(order.getLimitPrice());
        m_submitFields.setSide(Side.fromCode(order.getSide()));
        m_submitFields.setTimeInForce(TimeInForceOats.fromCode(order.getTif()));
    }

    private static synchronized String nextId()
        { return String.valueOf(++lastId); }

    /**
     * The reports of a new order, one per report id that the order gives (one per reportable leg
     * of a combo), with the OATS defaults applied: the custom defaults when the user chose them,
     * else the built-in ones, and the server's account fields when the user chose those.
     */
    public static MatchedReport[] createReports(Order order)
    {
        AppContext client = AppContext.getInstance();
        String userId = client.getLoginInfo().getUsername();
        AccountConfig account = client.getAccount(order.getAccount());
        OatsConfig config = client.getSettings().getTraderSettings().getOatsSettings();
        String[] ids = OatsManager.buildReportIds(order.getInstrument(), order.getOrderId()).split(",");
        MatchedReport[] reports = new MatchedReport[ids.length];
        for (int i = 0; i < ids.length; ++i) {
            OatsReport report = new OatsReport(order, ids[i], userId);
            ReportWrapper wrapper = ReportAdapter.adapt(report);
            if (config.isCustomDefaults() && account != null) {
                config.getOatsDefault().applyDefaults(wrapper, account);
            } else {
                new OatsDefault().applyDefaults(wrapper, account);
                if (config.isServerDefaults() && account != null)
                    account.getAccountDefault().applyTo(wrapper);
            }
            reports[i] = new MatchedReport(report, new MatchResult(true, userId));
        }
        return reports;
    }

    /** A report the server sent; the server holds it, so it counts as accepted. */
    public static OatsReport fromXml(String xml) throws XmlParseException
    {
        OatsReport report = new OatsReport();
        XmlParser.parse(report, xml);
        report.m_status = Status.ACCEPTED;
        // the reports made later take ids after those the server holds
        synchronized (OatsReport.class) {
            try {
                lastId = Math.max(lastId, Integer.parseInt(report.getId()));
            } catch (NumberFormatException e) {
                AdjustmentSettings.logError("OATS report id " + report.getId());
            }
        }
        return report;
    }

    /** A report is the same report as the server's copy of it: the one of the same id. */
    @Override
    public boolean equals(Object other)
        { return other instanceof OatsReport && AdjustmentSettings.areEqual(getId(), ((OatsReport) other).getId()); }

    @Override
    public int hashCode()
        { return (getId() == null) ? 0 : getId().hashCode(); }

    /** The id of the order the report is about. */
    public String getOrderId()
        { return m_orderId; }

    /** The order as text. */
    public String getOrder()
        { return m_order; }

    public String getUserId()
        { return m_userId; }

    public String getReportSource()
        { return m_reportSource; }

    /** The client id that the report is filed under; null when it has none. */
    public ContractInfo getContractInfo()
        { return AdjustmentSettings.isEmpty(m_clientOrderId) ? null : new ContractInfo(m_clientOrderId); }

    /** The account of the order; null when the session does not know it. */
    public AccountConfig getAccountConfig()
        { return AdjustmentSettings.isEmpty(m_account) ? null : AppContext.getInstance().getAccount(m_account); }

    public boolean isDeleted()
        { return m_deleted; }

    public Status getStatus()
        { return (m_status == null) ? Status.NEW : m_status; }

    SubmitOrModifyFields getSubmitFields()
        { return m_submitFields; }

    public RouteReports getRouteReports()
        { return m_routeReports; }

    public DeskReports getDeskReports()
        { return m_deskReports; }

    public ExecutionReports getExecutionReports()
        { return m_executionReports; }

    public CancelReplaceReports getCancelReplaceReports()
        { return m_cancelReplaceReports; }

    public CancelReport getCancelReport()
        { return m_cancelReport; }

    public void setCancelReport(CancelReport cancelReport)
        { m_cancelReport = cancelReport; }

    public synchronized void addCallback(ReportCallback callback)
    {
        if (m_callbacks == null)
            m_callbacks = new ArrayList();
        if (!m_callbacks.contains(callback))
            m_callbacks.add(callback);
    }

    public synchronized void removeCallback(ReportCallback callback)
    {
        if (m_callbacks != null)
            m_callbacks.remove(callback);
    }

    /** Tells every callback that the report changed. */
    public void update()
    {
        Object[] callbacks;
        synchronized (this) {
            callbacks = (m_callbacks == null) ? new Object[0] : m_callbacks.toArray();
        }
        for (int i = 0; i < callbacks.length; ++i)
            ((ReportCallback) callbacks[i]).reportUpdated(this);
    }

    /** The report is on its way to the server. */
    public void submit()
        { setStatus(Status.PENDING); }

    /** The server refused the report. */
    public void reject()
        { setStatus(Status.REJECTED); }

    private void setStatus(Status status)
    {
        m_status = status;
        update();
    }

    /** The report left the list: no callback hears it any more and no table shows its entries. */
    public synchronized void release()
    {
        if (m_callbacks != null)
            m_callbacks.clear();
        m_routeReports.setTableModel(null);
        m_deskReports.addListener(null);
        m_executionReports.addListener(null);
        m_cancelReplaceReports.addListener(null);
    }

    @Override
    public String toString()
        { return "OatsReport [" + getId() + "] order [" + m_orderId + "] " + getStatus(); }
}
