/*
 * Action that, when performed, calls onCloseAllNonBaseCurrencies on the listener of its owning
 * ResizablePanel and ignores the event.
 */
package jalrotor;

import java.awt.event.ActionEvent;

import trader.action.TraderAction;

class CloseAllNonBaseAction extends TraderAction {
    final ResizablePanel owner;

    CloseAllNonBaseAction(ResizablePanel owner, String tag) {
        super(tag);
        this.owner = owner;
    }

    @Override
    public void perform(ActionEvent e) {
        ResizablePanel.getListener(owner).onCloseAllNonBaseCurrencies();
    }
}
