/*
 * Reports region outages: an affected active status shows the unavailable message with the session
 * name and date, and an unaffected one shows the recovered message only when a cached status
 * exists.
 */
package jclient;

import feature.disaster.RegionStatus;
import feature.disaster.RegionStatusHandler;
import feature.messages.MessageFlags;

class RegionStatusListener implements RegionStatusHandler {
	final DisasterMonitor owner;

	RegionStatusListener(DisasterMonitor owner) {
		this.owner=owner;
	}

	public void onStatusChanged(String date, RegionStatus cached, RegionStatus active) {
		if (active.isAffected()) {
			MessageFlags.REGION_UNAVAILABLE.showAt(DisasterMonitor.getParentWindow(), new String[] { AppContext.getInstance().getSessionName(), date });
		} else if (cached != null) {
			MessageFlags.REGION_RECOVERED.show(new String[] { date });
		}
	}
}
