/*
 * Turns a click on a supplier panel's link into a call of that panel's Action, passing the panel's
 * LinkSupplier as the event source.
 */
package feature.rss.styled;

import java.awt.event.ActionEvent;

import javax.swing.Action;

import jutils.ClickableLink;

class ActionLinkHandler extends ClickableLink {

    final Action action;
    final SupplierLinkPanel owner;

    ActionLinkHandler(SupplierLinkPanel supplierLinkPanel, String pattern, Action action) {
        super(pattern);
        this.owner = supplierLinkPanel;
        this.action = action;
    }

    @Override
    public void onLinkClicked() {
        // 1001 is ActionEvent.ACTION_PERFORMED, and the command string is always apply.
        action.actionPerformed( new ActionEvent(SupplierLinkPanel.getSupplier(this.owner),
            1001, "apply"));
    }
}
