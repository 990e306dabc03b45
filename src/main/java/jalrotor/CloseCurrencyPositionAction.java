/*
 * Action that, when performed, calls onCloseCurrencyPosition on the listener of its owning
 * ResizablePanel and ignores the event itself.
 */
package jalrotor;

import java.awt.event.ActionEvent;

import trader.action.TraderAction;

class CloseCurrencyPositionAction extends TraderAction {
    final ResizablePanel owner;

    CloseCurrencyPositionAction(ResizablePanel owner, String tag) {
        super(tag);
        this.owner = owner;
    }

    @Override
    public void perform(ActionEvent e) {
        ResizablePanel.getListener(owner).onCloseCurrencyPosition();
    }
}
