/*
 * Carries out a component's deferred refresh when it is attached to an ancestor.
 */
package app.gui;

import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

class ComponentAncestorListener implements AncestorListener {
    final AutoRefreshComponent owner;
    
    ComponentAncestorListener(AutoRefreshComponent owner) {
        this.owner = owner;
    }


    public void ancestorAdded(AncestorEvent ancestorEvent) {
        boolean refresh = AutoRefreshComponent.isPendingRefresh(owner);

        // Skipped while nesting is non-zero, which leaves the flag set so that a later
        // ancestorAdded can still refresh.
        if (PopupMouseAdapter.nesting == 0 && refresh) {
            owner.doRefresh();
            AutoRefreshComponent.setPendingRefresh(owner, false);
        }
    }


    public void ancestorMoved(AncestorEvent event) {}


    public void ancestorRemoved(AncestorEvent event) {
    }
}
