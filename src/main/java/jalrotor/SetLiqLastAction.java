/*
 * Menu action labelled with the given text that forwards each performance to the frame's
 * onSetLiqLast.
 */
package jalrotor;

import java.awt.event.ActionEvent;

class SetLiqLastAction extends trader.action.MenuAction {
    final AccountFrame frame;

    SetLiqLastAction(AccountFrame frame, String text) {
        super(text);
        this.frame = frame;
    }

    @Override
    public void perform(ActionEvent event) {
        frame.onSetLiqLast();
    }
}
