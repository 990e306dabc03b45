package jclient;

import feature.clearing.ClearingListener;
import jfa.allocations.AllocationParams;
import jutils.AdjustmentSettings;
import norrivio.attribs.Clearing;

/**
 * Keeps the allocation of an order ticket in step with the allocation profile attached to the
 * order it makes: when the clearing chosen for the profile changes, the allocation params take
 * its account, the creator takes the params again, and the ticket updates its buttons.
 */
class AllocationChangeListener implements ClearingListener {

    final OrderTicket ticket;
    private final OrderCreator creator;
    private final AllocationParams params;

    AllocationChangeListener(OrderTicket ticket, OrderCreator creator, AllocationParams params) {
        this.ticket = ticket;
        this.creator = creator;
        this.params = params;
    }

    public void applyClearing(Clearing clearing, String clearingId, String account, String name, boolean flag) {
        if (!AdjustmentSettings.isEmpty(account)) {
            params.setAccount(account);
        }
        creator.setAllocationParams(params);
        ticket.invokeUpdateButtonStates();
    }
}
