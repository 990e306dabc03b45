/*
 * Keeps one price-scan result (ScanResult) per contract id, fetching it on demand and handing it
 * to one-shot listeners. addListener sends a query through the Controller with this object as the
 * callback, and records the returned request id per conid in pendingRequests. onStatus routes each
 * later reply in one of two ways: to parsing and a TpsResolver per result, or, through
 * conidByReqId and pendingTps, to validation and resolution. Empty replies start a TpsSubscriber
 * that builds a synthetic scan around the live price, while processing failures store a failed
 * result. activate is the only method that stores a result; it also clears pending state, derives
 * an underlying scan for other contract types and notifies listeners.
 */
package var;

import brabeto.Controller;
import brabeto.IaServices;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.StatusCallback;

import jfix.InstrumentType;

import jutils.AdjustmentSettings;

/**
 * A process-wide singleton whose maps are plain HashMaps; of its methods, only activate and
 * deactivate are synchronized.
 */
public class TpsManager implements StatusCallback {
    private static final TpsManager instance = new TpsManager();
    
    private AppContext context = null;
    
    /**
     * Finished results keyed by Integer conid, written only by activate and read through getTps.
     */
    private HashMap tpsByConid = new HashMap();
    /**
     * Conid to the request id returned by sendQuery; an entry means a query is outstanding, and
     * activate removes it.
     */
    private HashMap pendingRequests = new HashMap();
    /**
     * Request id to conid for replies that finish a resolution; exposed to the package through
     * getAwaitingMap, and handleResolved reads and drops each entry.
     */
    private HashMap conidByReqId = new HashMap();
    /**
     * ScanResults awaiting a resolution reply, keyed by conid; isReady is false while an entry
     * exists.
     */
    private HashMap pendingTps = new HashMap();
    
    /**
     * One TpsSubscriber per conid whose reply was empty; a key with a null value remains after the
     * subscriber unregisters and still prevents a second one from starting.
     */
    private HashMap reviveTasks = new HashMap();
    /**
     * Latest TpsResolver per conid; a newer reply for the same conid replaces the entry, and clear
     * stops them all.
     */
    private HashMap resolvers = new HashMap();
    /**
     * Conid to an ArrayList of TpsListener; a list is dropped once notified, so each registration
     * fires at most once.
     */
    private Map listeners = new HashMap();
    
    
    private TpsManager() {
        
    }
    
    
    /**
     * Results for these types are delivered as they are, without deriving an underlying scan.
     */
    public static boolean isSupportedType(InstrumentType type) {
        return type.equals(InstrumentType.STOCK) ||
                type.equals(InstrumentType.INDEX)||
                type.equals(InstrumentType.FUTURE);
    }
    
    public static boolean isSupportedKind(InstrumentType type){
        return type.equals(InstrumentType.OPTION) || type.equals(InstrumentType.FUTURE_OPTION);
    }
    
    /**
     * Binds the current AppContext lazily, so after clear() resets the context, the next call
     * picks up whichever context is current then.
     */
    public static TpsManager getInstance() {
        if(instance.context == null)
            instance.setContext(AppContext.getCurrent());
        
        return instance;
    }
    
    /**
     * Only a different context triggers the reset; passing the current one again keeps stored
     * results and listeners.
     */
    public void setContext(AppContext ctx) {
        if (ctx != context) {
            context = ctx;
            
            tpsByConid.clear();
            pendingRequests.clear();
            listeners.clear();
        }
    }
    
    public void removeListenerFromAll(TpsListener listener) {
        // Empty lists are removed through the iterator as it goes, so a conid without listeners
        // has no entry at all.
        for(Iterator it = listeners.values().iterator(); it.hasNext();) 
        {
            ArrayList lsnList = (ArrayList) it.next();
            lsnList.remove(listener);
            if(lsnList.isEmpty()) it.remove();
        }
    }
    
    public void removeListenerFor(int conid, TpsListener listener) {
        Integer conidKey = new Integer(conid);
        ArrayList lsnList = (ArrayList) listeners.get(conidKey);
        
        if(lsnList != null)
            lsnList.remove(listener);
        
        // An emptied list is removed so that notifyListeners finds no entry for the conid.
        if(lsnList != null && lsnList.isEmpty()) listeners.remove(conidKey);
    }
    
    public boolean hasPendingRequest(int conid) {
        return pendingRequests.containsKey(new Integer(conid));
    }
    
    /**
     * Returns null until activate has stored a result for the conid; a stored result may be a
     * failed one.
     */
    public ScanResult getTps(int conid) {
        Integer conidKey = new Integer(conid);
        return (ScanResult) tpsByConid.get(conidKey);
    }
    
    
    /**
     * Derives a scan for the underlying conid from the option's scan points, copying each point's
     * x value as both coordinates. The new result is activated under that conid only when the
     * contract is known; otherwise it is only logged and returned.
     */
    private ScanResult buildUnderlyingTps(ScanResult optionTps) {
        
        int optionConid = optionTps.getUnderlyingConid();
        PointList optTpsPoints = optionTps.getPoints();
        
        ScanResult undTps = new ScanResult();
        
        PointList undTpsPoints = undTps.getPoints();
        undTps.setUnderlyingConid(optionConid);
        undTps.setConid(optionConid);
        Point2D pnt;
        
        for(int i = 0; i < optTpsPoints.size(); i++) {
            pnt = (Point2D) optTpsPoints.get(i);
            undTpsPoints.addPoint(pnt.getX(), pnt.getX());
        }
        
        //If already exists another underlying tps request, the previous one will be cancelled
        Integer conidKey = new Integer(optionConid);
        // unregister leaves a null entry behind, so the key is removed explicitly, which lets a
        // later empty reply start a fresh subscriber.
        if(reviveTasks.containsKey(conidKey)) {
            TpsSubscriber tpsSubs = (TpsSubscriber) reviveTasks.get(conidKey);
            if(tpsSubs != null)
                tpsSubs.unregister();
            
            reviveTasks.remove(conidKey);
        }
        
        
        Instrument2 optionContract = fetchContract(optionConid);
        if (optionContract != null) {
            AdjustmentSettings.info("makeUnderlyingTPS for " + optionContract.getDisplayName() + "(" + optionConid + ") @ " + undTps.getPrice() + " based on TPS of " + optionTps.getConid());
            // This runs inside activate, so the nested activate call re-enters the same lock and
            // uses the contract's own multiplier.
            activate(undTps, conidKey, optionContract.getMultiplier());
        } else {
            AdjustmentSettings.info("makeUnderlyingTPS for " + optionConid + " @ " + undTps.getPrice() + " based on TPS of " + optionTps.getConid());
        }
        
        return undTps;
        
    }
    
    public void addListener(int conid, TpsListener listener) {
        addListenerFor(new Integer(conid), listener);
    }
    
    /**
     * Sends at most one query per conid: while a request is outstanding, later callers only join
     * the listener list. Without a Controller the method returns before registering the listener.
     */
    private void addListenerFor(Integer conid, TpsListener listener) {
        if (!pendingRequests.containsKey(conid)) {
            
            String sp = "1 all conid=" + conid;
            Controller controller = IaServices.getInstance().getController();
            if (controller == null)
                return;
            // Passing this as the callback makes replies arrive through onStatus; the returned
            // string is the request id used to match them.
            String request = controller.sendQuery(sp, this, 21);
            pendingRequests.put(conid, request);
        }
        
        if (listener != null) {
            ArrayList lsnList = (ArrayList)listeners.get(conid);
            if (lsnList == null) {
                lsnList = new ArrayList();
                listeners.put(conid, lsnList);
            } 
            
            // Registering the same listener twice has no further effect.
            if (!lsnList.contains(listener))
                lsnList.add(listener);
        }
    }
    
    /**
     * Finishes a resolution: finds the conid for the request id, marks its pending ScanResult
     * valid or invalid by checking the reply with ResponseKey, removes it from pendingTps and lets
     * that conid's resolver continue.
     */
    private void handleResolved(String reqId, String data, AppContext ctx) {
        Integer requester =(Integer)conidByReqId.get(reqId);
        conidByReqId.remove(reqId);
        ScanResult tpsRes = (ScanResult) pendingTps.get(requester);
        // Without a pending result the reply is dropped; the request-id mapping has already been
        // removed.
        if (tpsRes == null) return;
        
        //	Validate the response for mismatches with current request itself.
        ResponseKey respKey = new ResponseKey(data);
        if (respKey.matches(data, tpsRes)) {
            tpsRes.setValid(true);
        } else {
            tpsRes.setValid(false);
        }
        
        pendingTps.remove(requester);
        
        TpsResolver resolver = (TpsResolver)resolvers.get(requester);
        
        if (resolver == null) return;
        resolver.resolve();
    }
    
    private void resolveResponse(String reqId, String data, AppContext ctx) {
        try {
            // A missing reply, or one shorter than four characters, counts as empty. The conid is
            // found by scanning pendingRequests for this request id, and a TpsSubscriber is
            // started unless the conid already has a key in reviveTasks.
            if (data == null || data.length() < 4) {
                Object temp = null;
                
                for(Iterator itr = pendingRequests.entrySet().iterator(); itr.hasNext();) {
                    Map.Entry entry = (Map.Entry) itr.next();
                    if (reqId.equals(entry.getValue())) {
                        temp = entry.getKey();
                        break;
                    }
                }
                
                AdjustmentSettings.info("Null response to price scan query: reqid=" + reqId + ", conid=" + temp);
                Integer conidKey = (Integer)temp;
                
                if (conidKey != null && !reviveTasks.containsKey(conidKey))
                {
                    TpsSubscriber reviver = new TpsSubscriber(this, conidKey);
                    reviveTasks.put(conidKey, reviver);
                    reviver.resolve();
                }
                
                return;
            }
            
            TpsParser parser= new TpsParser(null);
            Vector list = new Vector();
            // One reply may hold several results; each gets its own TpsResolver keyed by its
            // conid, replacing any earlier one.
            parser.parse(data, list);
            
            for (int i = 0; i < list.size(); i++) {
                ScanResult tps = (ScanResult) list.elementAt(i);
                
                AdjustmentSettings.info("Start resolving tps " + tps.getConid());
                
                TpsResolver ts = new TpsResolver(this, tps);
                Integer tsKey = new Integer(tps.getConid());
                resolvers.put(tsKey, ts);
                
                try {
                    ts.resolve();
                } catch(RuntimeException ex) {
                    ex.printStackTrace();
                    ts.resolve();
                }
            }
        } catch(Throwable ex) {
            AdjustmentSettings.error("Exception caught in TPSManager::process ", ex);
            // Any failure, parse errors included, stores a failed result for every conid still
            // waiting on this request id.
            failPending(reqId);
        }
    }
    
    //This method handles both price scan query and its subsequent update messages.
    public void onStatus(String reqId, String data, AppContext ctx) {
        // The resolution map is checked first, so a request id present in both maps is treated as
        // a resolution reply; ids matching neither map are only logged.
        if (conidByReqId.containsKey(reqId)) {
            handleResolved(reqId, data, ctx);
        } else if (pendingRequests.containsValue(reqId)) {
            resolveResponse(reqId, data, ctx);
        } else {
            AdjustmentSettings.warn("Get Unexpected TPS");
        }
    }
    
    /**
     * Beyond what setContext drops, this also stops subscribers and resolvers and unbinds the
     * context, so getInstance rebinds on its next call.
     */
    public void clear() {
        
        //	Cleanup TPS revivers
        for(Iterator it = new ArrayList(reviveTasks.values()).iterator(); it.hasNext();) {
            // Iterates over a copy because unregister writes into reviveTasks.
            TpsSubscriber tpsSub = (TpsSubscriber) it.next();
            
            if(tpsSub != null)
                tpsSub.unregister();
        }
        reviveTasks.clear();
        
        for(Iterator it = new ArrayList(resolvers.values()).iterator(); it.hasNext();) {
            TpsResolver resolvedor = (TpsResolver) it.next();
            resolvedor.stop();
        }
        resolvers.clear();
        
        listeners.clear();
        pendingRequests.clear();
        tpsByConid.clear();
        context = null;
    }
    
    /**
     * Requires context to be set, which getInstance and setContext provide.
     */
    private Instrument2 fetchContract(int conid) {
        return context.getContracts().getContract(conid);
    }
    
    /**
     * Builds a synthetic scan of 11 points centred on the current price and activates it with the
     * instrument's multiplier. The spacing is the price times 0.2, or 0.3 with a wide scan,
     * divided by 5. At price 100 the step is 4 and the points run 80, 84, up to 120; with a wide
     * scan the step is 6 and they run from 70 to 130.
     */
    private ScanResult reviveTps(Instrument2 instrument) {
        ScanResult tps = new ScanResult();
        tps.setUnderlyingConid(instrument.getConid());
        tps.setConid(instrument.getConid());
        final int POINTS_IN_SCAN = 11;
        final int SMALL_SCAN_DIVISOR = 5;
        final double NORMAL_SCAN = 0.2;
        final double WIDE_SCAN = 0.3;
        
        double price = instrument.getPriceData().getPrice();
        double op = (price * (instrument.hasWideScan() ? WIDE_SCAN : NORMAL_SCAN)) / SMALL_SCAN_DIVISOR;
        PointList points = tps.getPoints();
        for(int j = 0; j < POINTS_IN_SCAN; j++) {
            // j - 5 runs from -5 to 5, which puts the price at the sixth, middle point.
            double x = (price + (j - 5) * op);
            points.addPoint(x, x);
        }
        
        AdjustmentSettings.info("Revive TPS for " + instrument.getDisplayName() + "(" + instrument.getConid() + ") @" + price);
        
        this.activate(tps, new Integer(instrument.getConid()), instrument.getMultiplier());
        return tps;
    }
    
    /**
     * Collects conids first and deactivates afterwards, because deactivate reaches activate, which
     * removes entries from pendingRequests and would disturb this iteration.
     */
    private void failPending(String reqId) {
        ArrayList conids = new ArrayList();
        
        for(Iterator itr = pendingRequests.entrySet().iterator(); itr.hasNext();) {
            Map.Entry entry = (Map.Entry) itr.next();
            if (reqId.equals(entry.getValue())) {
                conids.add(entry.getKey());
            }
        }
        
        for(int i = 0; i < conids.size(); i++) {
            deactivate(((Integer)conids.get(i)).intValue());
        }
    }
    
    /**
     * Does nothing unless a query for the conid is still outstanding; otherwise activate stores a
     * failed result with multiplier 1.0 and notifies the listeners.
     */
    synchronized private void deactivate(int conid) {
        Integer conidKey = new Integer(conid);
        if (!pendingRequests.containsKey(conidKey))
            return;
        
        AdjustmentSettings.info("Deactivate TPS on " + conid);
        activate(ScanResult.createFailed(conidKey), conidKey, 1.00);
    }
    
    /**
     * Replaces any earlier result for the conid, ends its pending query and resolution, and then
     * tells the listeners; failed results skip the underlying step.
     */
    synchronized private void activate(ScanResult data, Integer conid, double defaultMult) {
        if (data.needsResolving()) {
            // A result still listed in pendingTps is activated anyway; the mismatch is only
            // logged.
            if (!isReady(data)) {
                AdjustmentSettings.notice(conid.toString() + " tps  is not ready, but activated");
            }
        }
        
        data.onActivate();
        data.setMultiplier(defaultMult);
        tpsByConid.put(conid, data);
        pendingRequests.remove(conid);
        pendingTps.remove(conid);
        
        if (!data.isFailed()) {
            // Results without an underlying, and results for stock, index or future contracts, are
            // delivered directly.
            if (!data.hasUnderlying()) {
                data.onActivated();
                notifyListeners(conid, data);
                return;
            }
            
            InstrumentType instType = this.fetchContract(conid.intValue()).getDetails().getType();
            if(isSupportedType(instType)){
                data.onActivated();
                notifyListeners(conid, data);
                return;
            }
            
            //	Make an underlying from this TPS
            int optionConid = data.getUnderlyingConid();
            ScanResult undTps;
            
            // The underlying scan is rebuilt when none exists, when it failed, or when its bounds
            // or price-scan size differ from this result's; errors while building are logged, and
            // the option result is still delivered.
            if ((undTps = getTps(optionConid)) == null 
                    || undTps.isFailed()
                    || undTps.getLowerBound() != data.getLowerBound()
                    || undTps.getUpperBound() != data.getUpperBound()
                    || undTps.getPriceScan().size() != data.getPriceScan().size()) {
                try {
                    buildUnderlyingTps(data);
                } catch(Throwable ex) {
                    AdjustmentSettings.error("Fail to make undTPS(" + optionConid + ") based on TPS(" + conid + ")", ex);
                }
            }
        }
        
        data.onActivated();
        notifyListeners(conid, data);
    }
    
    /**
     * Listeners are called in registration order, and one that throws is logged while the rest
     * still run. The list is then removed, so a listener must register again to hear about later
     * results.
     */
    private void notifyListeners(Integer tsKey, ScanResult tpsData) {
        if(!listeners.containsKey(tsKey)) return;
        
        ArrayList registered = (ArrayList) listeners.get(tsKey);
        for(int i = 0; i < registered.size(); i++) {
            
            TpsListener tpsListener = (TpsListener) registered.get(i);
            
            try {
                tpsListener.onTpsLoaded(tpsData);
            } catch (Throwable ex) {
                AdjustmentSettings.exception(ex);
            }
        }
        
        listeners.remove(tsKey);
    }
    
    private boolean isReady(ScanResult tps) {
        int conid = tps.getConid();
        return !pendingTps.containsKey(new Integer(conid));
    }
    /**
     * Package-level accessors that let TpsSubscriber and other classes in this package reach
     * private state and methods.
     */
    static AppContext getContext(TpsManager em)
    {
        return em.context;
    }

    static Instrument2 contractOf(TpsManager em, int i)
    {
        return em.fetchContract(i);
    }

    /**
     * Returns the live map rather than a copy, so writes through it, such as
     * TpsSubscriber.unregister's, change this manager's state.
     */
    static HashMap getRevivals(TpsManager em)
    {
        return em.reviveTasks;
    }

    static ScanResult reviveTpsOf(TpsManager em, Instrument2 contract2)
    {
        return em.reviveTps(contract2);
    }

    static void deactivateTps(TpsManager em, int i)
    {
        em.deactivate(i);
    }

    static HashMap getAwaitingMap(TpsManager em)
    {
        return em.conidByReqId;
    }

    static HashMap getPendingMap(TpsManager em)
    {
        return em.pendingTps;
    }

    static boolean isReadyFor(TpsManager em, ScanResult scanResult)
    {
        return em.isReady(scanResult);
    }

    static HashMap getResolving(TpsManager em)
    {
        return em.resolvers;
    }

    static void activateTps(TpsManager em, ScanResult scanResult, Integer integer, double d)
    {
        em.activate(scanResult, integer, d);
    }
    
}
