/*
 * Menu action labelled with the given text that forwards each performance to the frame's
 * onTransfer.
 */
package jalrotor;

import java.awt.event.ActionEvent;

class TransferAction extends trader.action.MenuAction {
    final AccountFrame frame;

    TransferAction(AccountFrame frame, String text) {
        super(text);
        this.frame = frame;
    }

    @Override
    public void perform(ActionEvent event) {
        frame.onTransfer();
    }
}
