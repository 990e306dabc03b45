/*
 * Runnable that, only while the owner panel is not ready, initializes its profile from the order
 * entry's type, side and quantity plus the clearing handler, then marks it ready;
 * BroadcastActionListener clears that flag on each combo action.
 */
package trader.order.allocation;

class RefreshTask implements Runnable {
    final ProfileAllocationPanel owner;

    RefreshTask( ProfileAllocationPanel controller) {
        this.owner = controller;
    }
    
    @Override
    public void run() {
        if( ! ProfileAllocationPanel.isReady(owner)) {
            ProfileAllocationPanel.getProfileOf(owner).initialize(
                    ProfileAllocationPanel.getOrderEntry( owner).getOrderType(),
                    ProfileAllocationPanel.getOrderEntry( owner).getSide(),
                    ProfileAllocationPanel.getOrderEntry( owner).getQuantity(),
                    ProfileAllocationPanel.getClearingHandler(owner));
            ProfileAllocationPanel.setReady(owner, true);
        }
    }
}
