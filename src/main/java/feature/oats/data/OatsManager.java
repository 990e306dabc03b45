/*
 * Keeps the client's OATS reports in step with the server and turns order events into report
 * updates. Outgoing messages go through send, which files a processor under the message's request
 * id; handleMessage decodes each reply and hands it, or its error, to the processor filed under
 * the same id. Processors call back through the static package helpers to insert, replace or
 * remove reports, and each change to the list is announced to the listeners. Static order entry
 * points reach the manager through the AppContext singleton.
 */
package feature.oats.data;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.Order;

import jfix.AccountConfig;
import jfix.FieldDecoder;
import jfix.InstrumentType;

import elrelin.Contract;

import jutils.ToolbarSettings;

public class OatsManager {
    private final AppContext          client;
    private final HashSet             listeners = new HashSet();
    /**
     * Maps a request id to the processor waiting for its reply; the broadcast handler is filed
     * under BROADCAST_ID when the manager is built, and broadcast replies never remove it.
     */
    private final HashMap             processors = new HashMap();
    private final OatsReportList      reports = new OatsReportList();
    private final OatsProcessor       broadcastHandler;

    public OatsReportList getReports()
    	{ return reports; }

    static OatsManager getInstance() 
        { return getClient().getOatsManager(); }
    
    private static AppContext getClient() 
        { return AppContext.getInstance(); }
    
    public OatsManager(AppContext client)
    {
        this.client = client;
        broadcastHandler = new BroadcastProcessor(this);
        processors.put(OatsMessage.BROADCAST_ID, broadcastHandler);
    }
    
    public void handleMessage(FieldDecoder decoder)
    {
        OatsMessage msg = new OatsMessage(decoder);
        
        // Broadcast replies look the processor up and leave it in place, so it keeps receiving
        // later broadcasts; any other reply removes its processor, so a second reply with the same
        // id falls through to the log below.
        OatsProcessor processor = (msg.isBroadcast())
        	? (OatsProcessor) processors.get(msg.getReqId())
        	: (OatsProcessor) processors.remove(msg.getReqId());
        
        if (processor != null) {
	        if (ToolbarSettings.isEmpty(msg.getError())) {
	            processor.handle(msg);
	            return;
	        }
	        
	        processor.onError(msg.getError());
	        return;
        }
        
        ToolbarSettings.logError("could not find processor for " + msg);
    }
    
    public void sendBroadcastRequest()
    	{ if (client.isOatsUser()) send(OatsMessage.broadcast(), broadcastHandler); }
    
    /**
     * Sends the report with the replace action and files a DeleteProcessor, so a successful reply
     * removes this report from the list.
     */
    public void sendNew(OatsReport report)
      	{ send(OatsMessage.forReplace(report), new DeleteProcessor(this, report)); }
    
    /**
     * The report is inserted locally first, so listeners hear of it before the server answers,
     * then sent with the add action.
     */
    public void sendDelete(OatsReport report)
    {
        insertReport(report);
        send(OatsMessage.forAdd(report), 
            new NewReportProcessor(this, report));
    }
    
    public void sendReplace(OatsReport report)
    {
        // A report flagged deleted goes out with the delete action and any other with the add
        // action; the Config processor receives the reply.
        OatsMessage msg = (report.isDeleted())
        	? OatsMessage.forDelete(report)
            : OatsMessage.forAdd(report);
        
        send(msg, new Config(this, report));
    }
    
    public void cancelAll()
    {
        // Removes the first report until the list is empty, so listeners get one removal at index
        // 0 per report, then asks the server for a fresh broadcast.
        while (!getReports().isEmpty()) {
            OatsReport report = getReports().getReport(0);
            removeReport(report);
        }
        
        sendBroadcastRequest();
    }
    
    private void send(OatsMessage message, OatsProcessor processor)
    {
        if (!client.isOatsUser()) {
        	ToolbarSettings.logError("should not allow sending oats messages for non-oats users"); 
        	return;
        }
        
        // Registering before the send puts the processor in the map ahead of any reply with this
        // id; an id already in use has its old processor replaced and logged.
        Object old = processors.put(message.getReqId(), processor);
        
        if (old != null)
        	ToolbarSettings.logError("processor " + old + " for " + 
        			message.getReqId() + " was replaced with " + processor);
        
        client.connection.send(message);
    }
    
    public static void processOrder(Order order)
    {
        // An order passes only if its product is OATS reportable, it is directed or
        // needsOatsReport accepts it, it is not simulated, and its account is known and enabled.
        AccountConfig account = getClient().getAccount(order.getAccount());
        boolean hasAccount = (account != null) && 
                             account.isEnabled();
                
        boolean isClearing = order.isDirected() ||
			                 needsOatsReport(order);
        
        if (!order.getProduct().isOatsReportable() || !isClearing ||
        		order.isSimulated() || !hasAccount)
            return;

        processOrderReport(order);
    }

    private static void processOrderReport(Order order)
    {
        // Top-level orders reuse the reports stored for their order id, or create, insert and send
        // new ones; child orders get fresh reports that this method does not insert.
        Order parent = order.getParent();
        MatchedReport[] reports = (parent == null)
                						? getInstance().ensureReports(order)
                						: OatsReport.createReports(order);

        // When canSendBroadcast is false the reports are only redrawn on the Swing event thread;
        // otherwise they are routed to the server.
        if (!canSendBroadcast()) 
            notifyReports(reports);
        
        else 
        	routeReports(order, reports);
    }

    private static void routeReports(Order order, MatchedReport[] reports)
    {
        // For a child order each of its own reports routes every report stored for the parent,
        // stamped with that report's user id: two own reports and one parent report give the
        // parent report two route entries.
        for (int i = 0; i < reports.length; ++i) {
            // a child order routes the reports of its parent order
            if (order.getParent() != null) {
	            MatchedReport[] rpt1 = getInstance().findReports(order.getParent());
	            
	            for (int j = 0; j < rpt1.length; ++j)
	            	routeReport(rpt1[j].getReport(), order, reports[i].getMatchResult().getUserId());
            }
            
            else {
                getClient().getOatsManager().sendReplace(reports[i].getReport());
            }
        }
    }
    
    private static void notifyReports(MatchedReport[] reports)
    	{ SwingUtilities.invokeLater(new RedrawReportsTask(reports)); }

    private static boolean needsOatsReport(Order order)
    {
        // An order not clearing away needs a report when its clearing firm is blank or equals the
        // client's firm; an order clearing away needs one only when the firms are equal.
        String clearingFirm = order.getOrderInfo().getClearingFirm();
        
        return !order.isClearingAway() 
        	? (!ToolbarSettings.isNotEmpty(clearingFirm) || 
        			ToolbarSettings.isEqual(clearingFirm, getClient().getClearingFirm()))
        	: ToolbarSettings.isEqual(clearingFirm, getClient().getClearingFirm());
    }
    
    public static void sendCancel(Order order)
    {
        if (!order.getProduct().isOatsReportable() ||
                !needsOatsReport(order) ||
                order.isDirected())
            return;
        
        MatchedReport[] rpt = getInstance().findReports(order);
        
        // Existing reports get a cancel-replace and a route entry, at once when the client is
        // automated and otherwise in a task on the Swing event thread.
        if ((rpt != null) && (rpt.length != 0)) {
	        if (getClient().isAutomated()) {
	            for (int i = 0; i < rpt.length; ++i)
	            	cancelAndReplace(rpt[i].getReport(), order, rpt[i].getMatchResult().getUserId());
	            	
	            return;
	        }
	        
	        SwingUtilities.invokeLater(new CancelReplaceReportsTask(rpt, order));
	        return;
        }
        
        // With no stored report, a submitted order has its reports created through
        // processOrderReport; any other order is only logged.
        if (order.isSubmitted())
        	processOrderReport(order);
        
        else 
        	ToolbarSettings.logError("could not find oats report for order " + order);
    }
    
    public static void cancelOrder(Order order)
    {
        MatchedReport[] rpt = getInstance().findReports(order);
        
        if (!order.getProduct().isOatsReportable() ||
                order.isDirected() || 
                (rpt.length <= 0) ||
                		getClient().getOrderTracker().isTracked(order))
            return;

        if (getClient().isAutomated()) {
            getInstance().cancelReportsFor(order);
            return;
        }

        SwingUtilities.invokeLater(new CancelReportsTask(order));
    }
    
    /**
     * Returns the stored reports for the order when any exist; otherwise creates them and passes
     * each to sendDelete, which inserts it locally and sends it with the add action.
     */
    private MatchedReport[] ensureReports(Order order)
    {
        MatchedReport[] rpt = findReports(order);
        
        if ((rpt != null) && (rpt.length != 0))
            return rpt;
        
        rpt = OatsReport.createReports(order);
        
        for (int i = 0; i < rpt.length; ++i)
            getInstance().sendDelete(rpt[i].getReport());
        
        return rpt;
    }
    
    private static CancelReplaceReport cancelAndReplace(OatsReport report, Order order, String userId)
    {
    	CancelReplaceReport crReport = CancelReplaceReport.create(report, order, userId);
    	report.getCancelReplaceReports().add(crReport);
        RouteReport route = new RouteReport(report, order, userId);
        
        report.getRouteReports().add(route);
        report.update();
        report.submit();
        getInstance().sendReplace(report);
        return crReport;
    }

    private static void routeReport(OatsReport report, Order order, String userId)
    {
    	// set route info on report
        report.getRouteReports().add(new RouteReport(report, order, userId));
        
        // sendReplace builds its message from the report, so the route entry added above is part
        // of what is sent.
        report.update();
        report.submit();
        getInstance().sendReplace(report);
    }
    
    private MatchedReport[] cancelReportsFor(Order order)
    {
        MatchedReport[] rpt = findReports(order);
        
        if ((rpt == null) || (rpt.length == 0)) {
	        if (order != null)
	        	ToolbarSettings.logError("could not find report for:" +
	                                order.getOrderInfo().getOrderId());
        } else {
        	for (int i = 0; i < rpt.length; ++i) {
		        OatsReport report = rpt[i].getReport();
		        
		        // A cancel is attached only when the report has none, so repeated cancels reuse
		        // the first; every report is still updated, submitted and resent.
		        if (report.getCancelReport() == null)
		        	rpt[i].getReport().setCancelReport(new CancelReport(rpt[i].getReport()));
		        
		        rpt[i].getReport().update();
		        rpt[i].getReport().submit();
		        sendReplace(rpt[i].getReport());
		    }
        }
        
        return rpt;
    }
    
    private void insertReport(OatsReport report)
    {
        // Null and already-present reports are logged and skipped, so listeners hear only of real
        // insertions.
        if (report == null) {
        	ToolbarSettings.logError("trying to insert empty report");
            return;
        }
        
        if (reports.contains(report)) {
        	ToolbarSettings.logError("report " + report + 
                                " already inserted into collection " + reports);
            return;
        }
        
        reports.addReport(report);
        notifyInserted(report);
    }
    
    private void replaceReport(OatsReport oldReport, OatsReport newReport)
    {
        if (newReport == null) {
        	ToolbarSettings.logError("trying to insert empty report instead of" +
                                " old report " + oldReport);
            return;
        }
        
        // The new report takes the old one's position, so the table order is kept. Listeners hear
        // of the removal and then of the insertion.
        if (reports.contains(oldReport)) {
            int index = removeReport(oldReport);
            reports.insert(index, newReport);
            notifyInserted(newReport);
            
            return;
        }
        
        // An old report that is not in the list is logged, and the new one is appended at the end
        // instead of taking its place.
        ToolbarSettings.logError("can't find report to replace " + oldReport + 
                            " in collection " + reports);
        reports.addReport(newReport);
        notifyInserted(newReport);
    }
    
    /**
     * Listeners get the index the report held before removal, and the same index is returned so
     * replaceReport can insert at that position.
     */
    private int removeReport(OatsReport report)
    {
    	int index = reports.removeReport(report);
        notifyRemoved(index, report);
        report.release();
        return index;
    }
    
    private MatchedReport[] findReports(Order order)
        { return findReportsById(order.getOrderInfo().getOrderId()); }
    
    private MatchedReport[] findReportsById(String orderId)
    	{ return reports.findMatches(ReportIdFilter.forOrderId(orderId)); }
    
    private OatsReport findReportByIndex(int index)
    {
        MatchedReport[] rpt = reports.findMatches(new IndexFilter(index));

        if ((rpt == null) || (rpt.length == 0))
            return null;

        return rpt[0].getReport();
    }
    
    public boolean hasBroadcastReports()
        { return reports.hasMatch(OatsReportList.MATCH_ALL); }
    
    public boolean hasReports(String orderId)
    {
        MatchedReport[] rpt = findReportsById(orderId);
        return ((rpt != null) && (rpt.length > 0));
    }
    
    public void addListener(OatsListener listener)
        { listeners.add(listener); }
    
    public void removeListener(OatsListener listener)
        { listeners.remove(listener); }

    private void notifyInserted(OatsReport report)
        { for (Iterator i = listeners.iterator(); i.hasNext();) ((OatsListener) i.next()).reportInserted(report); }
    
    private void notifyRemoved(int index, OatsReport report)
        { for (Iterator i = listeners.iterator(); i.hasNext();) ((OatsListener) i.next()).reportRemoved(index, report); }

    public void forEachReport(ReportCallback callback)
    	{ reports.forEach(new AddCallbackVisitor(this, callback)); }

    public void forEachReportSafe(ReportCallback callback)
	{ reports.forEach(new RemoveCallbackVisitor(this, callback)); }
    
    private void handleFrame(Order order, JFrame parent)
    {
    }
    
    
    /**
     * True when a non-automated client has OATS enabled in its trader settings, when OATS routing
     * is off, or when routing is permitted; any one is enough.
     */
    private static boolean canSendBroadcast()
    {
        return (!getClient().isAutomated() &&
        		getClient().getSettings().getTraderSettings().getOatsSettings().isOatsEnabled()) ||
	            !getClient().isOatsRoutingEnabled() || 
        		getClient().isOatsRoutingPermitted();
    }
    
    /**
     * Null and non-combo instruments give just the id. For a combo, each stock leg that is OTC or
     * not listed adds id.contractId, comma separated, and the joined string is used only when at
     * least two legs qualify: id 42 with legs 7 and 9 gives 42.7,42.9, one leg gives 42.
     */
    public static String buildReportIds(Instrument2 inst, long id)
    {
        if (inst == null || !inst.isCombo())
            return Long.toString(id);
    
        StringBuffer ret = new StringBuffer();
        int arghhCount = 0;
        
        for (int i = 0; i < inst.getLegs().size(); ++i) {
            Contract comboPart = inst.getLegs().get(i).getContract();
            
            if (comboPart.getType() == InstrumentType.STOCK) {
            	Instrument2 stockInstumnet = 
                    getClient().getInstrumentCache().getInstrument(comboPart);
                    
                if ((stockInstumnet.getMarketInfo().isOtc() || !stockInstumnet.getMarketInfo().isListed())) {
                    if (arghhCount > 0)
                        ret.append(",");
                        
                    ret.append(id).append(".").append(comboPart.getId());
                    ++arghhCount;
                }
            }
        }
        
        return (arghhCount > 1) ? ret.toString() : Long.toString(id);
    }

    /**
     * These static wrappers let the processors in this package call the manager's private methods
     * on a given instance.
     */
    static OatsReport findReportByIndex(OatsManager manager, int index)
        { return manager.findReportByIndex(index); }

    static int removeReport(OatsManager manager, OatsReport report)
        { return manager.removeReport(report); }

    static void replaceReport(OatsManager manager, OatsReport oldReport, OatsReport newReport)
        { manager.replaceReport(oldReport, newReport); }

    static void insertReport(OatsManager manager, OatsReport report)
        { manager.insertReport(report); }

    static AppContext getAppContext()
        { return getClient(); }

    static boolean isBroadcastAllowed()
        { return canSendBroadcast(); }

    static CancelReplaceReport cancelAndReplaceReport(OatsReport report, Order order, String userId)
        { return cancelAndReplace(report, order, userId); }

    static void routeOrderReport(OatsReport report, Order order, String userId)
        { routeReport(report, order, userId); }

    static MatchedReport[] cancelReportsFor(OatsManager manager, Order order)
        { return manager.cancelReportsFor(order); }
}
