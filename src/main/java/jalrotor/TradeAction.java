/*
 * Menu action labelled with the given text that forwards each performance to the frame's onTrade.
 */
package jalrotor;

import java.awt.event.ActionEvent;

class TradeAction extends trader.action.MenuAction {
    final AccountFrame frame;

    TradeAction(AccountFrame frame, String text) {
        super(text);
        this.frame = frame;
    }

    @Override
    public void perform(ActionEvent event) {
        frame.onTrade();
    }
}
