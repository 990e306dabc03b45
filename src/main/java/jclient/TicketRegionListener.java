package jclient;

import feature.disaster.RegionStatus;
import feature.disaster.DisasterListener;
import feature.disaster.RegionStatusListener;

/**
 * The order ticket's listener to the region status of its pending account.
 */
class TicketRegionListener implements DisasterListener {
    final OrderTicket owner;

    TicketRegionListener(OrderTicket orderTicket) {
        this.owner = orderTicket;
    }

    @Override // feature.disaster.RegionStatusListener
    public void onStatusChanged(String region, RegionStatus oldStatus, RegionStatus newStatus) {
        // Any status change, whatever the region or states, makes the ticket resend its request.
        this.owner.sendRequest();
    }
}
