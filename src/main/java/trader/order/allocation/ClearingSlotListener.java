package trader.order.allocation;

import feature.clearing.ClearingHandler;

import norrivio.attribs.Clearing;

/**
 * The clearing handler of the profile panel: the short-sale slot belongs to the clearing account,
 * so each change of clearing, account or sub-account, and each refresh of the clearing panel,
 * updates the order slot of the panel.
 */
class ClearingSlotListener implements ClearingHandler
{
    final ProfileAllocationPanel owner;

    ClearingSlotListener(ProfileAllocationPanel owner)
    {
        this.owner = owner;
    }

    public void clearingChanged(Clearing clearing, String account, String subAccount, String clearingDisplay,
            boolean allocations)
    {
        owner.updateOrderSlot();
    }

    public void refresh()
    {
        owner.updateOrderSlot();
    }
}
