/*
 * Menu action labelled with the given text that forwards each performance to the frame's
 * onUnsetLiqLast.
 */
package jalrotor;

import java.awt.event.ActionEvent;

class UnsetLiqLastAction extends trader.action.MenuAction {
    final AccountFrame frame;

    UnsetLiqLastAction(AccountFrame frame, String text) {
        super(text);
        this.frame = frame;
    }

    @Override
    public void perform(ActionEvent event) {
        frame.onUnsetLiqLast();
    }
}
