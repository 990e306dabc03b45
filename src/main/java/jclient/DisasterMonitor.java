package jclient;

import java.awt.Window;
import java.util.HashMap;
import java.util.Map;

import feature.disaster.RegionStatus;
import feature.disaster.RegionStatusHandler;

/**
 * Keeps the status the server last reported for each trading region and tells the user when a
 * region becomes affected by an outage, or recovers (RegionStatusListener).
 */
class DisasterMonitor {

    private final Map<String, RegionStatus> statuses = new HashMap<String, RegionStatus>();

    private final RegionStatusHandler handler = new RegionStatusListener(this);

    /** The server's report for a region; only a change of its status is told. */
    void update(String region, boolean affected) {
        RegionStatus active = RegionStatus.valueOf(affected);
        RegionStatus cached;
        synchronized (statuses) {
            cached = statuses.put(region, active);
        }
        if (cached != active) {
            handler.onStatusChanged(region, cached, active);
        }
    }

    /** The window the messages are shown over. */
    static Window getParentWindow() {
        return AppContext.getParentWindow();
    }
}
