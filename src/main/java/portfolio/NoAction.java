package portfolio;

import java.awt.event.ActionEvent;

import trader.action.TradeAction;
import trader.common.tag.Tag;

/**
 * No of the cancel open orders dialog: result 1, as when the window is closed.
 */
class NoAction extends TradeAction {
    final CancelOpenOrdersDialog owner;

    NoAction(CancelOpenOrdersDialog dialog, Tag tag) {
        super(tag);
        owner = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        CancelOpenOrdersDialog.storeResult(owner, 1);
        owner.dispose();
    }
}
