/*
 * Menu action labelled with the given text that forwards each performance to the frame's
 * onCreateTicker.
 */
package jalrotor;

import java.awt.event.ActionEvent;

class CreateTickerAction extends trader.action.MenuAction {
    final AccountFrame frame;

    CreateTickerAction(AccountFrame frame, String text) {
        super(text);
        this.frame = frame;
    }

    @Override
    public void perform(ActionEvent event) {
        frame.onCreateTicker();
    }
}
