package var;

import brabeto.Controller;
import brabeto.IaServices;

import jclient.Instrument2;

/**
 * Brings one parsed price scan into the manager. A scan priced off an underlying is first checked
 * against the scan of the underlying, asked for with a follow-up query; the manager marks it valid
 * or not when the answer comes (see ResponseKey) and calls resolve again, which then activates it.
 */
class TpsResolver {
    /** Query type of price scan queries. */
    private static final int PRICE_SCAN_QUERY = 21;

    final TpsManager manager;
    final ScanResult scan;
    private String pendingReqId;
    private boolean stopped;

    TpsResolver(TpsManager manager, ScanResult scan) {
        this.manager = manager;
        this.scan = scan;
    }

    public void resolve() {
        if (stopped) {
            return;
        }
        Integer conid = new Integer(scan.getConid());
        if (scan.needsResolving()) {
            if (pendingReqId != null) {
                // the check is under way
                return;
            }
            Controller controller = IaServices.getInstance().getController();
            if (controller != null) {
                // the same query as for any scan, for the underlying
                pendingReqId = controller.sendQuery("1 all conid=" + scan.getUnderlyingConid(), manager,
                        PRICE_SCAN_QUERY);
                TpsManager.getAwaitingMap(manager).put(pendingReqId, conid);
                TpsManager.getPendingMap(manager).put(conid, scan);
                return;
            }
            // nobody to check it with
            scan.setValid(false);
        }
        TpsManager.getResolving(manager).remove(conid);
        Instrument2 contract = TpsManager.contractOf(manager, scan.getConid());
        TpsManager.activateTps(manager, scan, conid, contract != null ? contract.getMultiplier() : 1.0);
    }

    /** Drops the check under way; resolve then does nothing. */
    public void stop() {
        stopped = true;
        if (pendingReqId != null) {
            TpsManager.getAwaitingMap(manager).remove(pendingReqId);
            TpsManager.getPendingMap(manager).remove(new Integer(scan.getConid()));
        }
    }
}
