package jclient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import feature.disaster.DisasterListener;
import feature.disaster.RegionStatus;

/**
 * Keeps, per account, the listeners of the status of the regions that serve the account, and
 * tells them when a region's status changes.
 */
public class AccountMonitor {

    private final Map listeners = new HashMap();

    /** The listener hears the region changes of the account; a null account or listener is ignored. */
    public synchronized void addListener(String account, DisasterListener listener) {
        if (account == null || listener == null) {
            return;
        }
        List list = (List) listeners.get(account);
        if (list == null) {
            list = new ArrayList();
            listeners.put(account, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public synchronized void removeListener(String account, DisasterListener listener) {
        List list = account == null ? null : (List) listeners.get(account);
        if (list != null) {
            list.remove(listener);
            if (list.isEmpty()) {
                listeners.remove(account);
            }
        }
    }

    /** Tells the listeners of the account that the region's status changed. */
    public void onStatusChanged(String account, String region, RegionStatus oldStatus, RegionStatus newStatus) {
        Object[] copy;
        synchronized (this) {
            List list = (List) listeners.get(account);
            if (list == null) {
                return;
            }
            copy = list.toArray();
        }
        for (int i = 0; i < copy.length; i++) {
            ((DisasterListener) copy[i]).onStatusChanged(region, oldStatus, newStatus);
        }
    }
}
