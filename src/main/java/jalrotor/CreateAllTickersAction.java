/*
 * Trade action with the given caption that forwards each perform to its owning panel's
 * onCreateAllTickers, ignoring the event.
 */
package jalrotor;

import java.awt.event.ActionEvent;

import trader.action.TradeAction;

class CreateAllTickersAction extends TradeAction {
    final AccountPanel owner;

    CreateAllTickersAction(AccountPanel panel, String caption) {
        super(caption);
        owner = panel;
    }

    @Override
    public void perform(ActionEvent arg0) {
        owner.onCreateAllTickers();
    }
}
