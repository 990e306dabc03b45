package jalrotor;

import java.awt.event.ActionEvent;

import trader.action.TradeAction;

/**
 * Menu action that forwards to the owning panel's onCreateAllTickers().
 */
class CreateAllTickersAction extends TradeAction {
    final AccountPanel owner;

    CreateAllTickersAction(AccountPanel this$0, String caption) {
        super(caption);
        owner = this$0;
    }

    @Override
    public void perform(ActionEvent arg0) {
        owner.onCreateAllTickers();
    }
}
