package portfolio;

import java.awt.event.ActionEvent;

import trader.action.TradeAction;
import trader.common.tag.Tag;

/**
 * Yes of the cancel open orders dialog: result 0 cancels all open orders, result 2 keeps the
 * positions that have open orders. A remembered choice stops the message from being shown again.
 */
class YesAction extends TradeAction {
    final CancelOpenOrdersDialog owner;

    YesAction(CancelOpenOrdersDialog dialog, Tag tag) {
        super(tag);
        owner = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        boolean keep = CancelOpenOrdersDialog.getKeepPositionRadio(owner).isSelected();
        if (CancelOpenOrdersDialog.getRememberCheck(owner).isSelected()) {
            CancelOpenOrdersDialog.getDialogMessages(owner).setShow(false);
        }
        CancelOpenOrdersDialog.storeResult(owner, keep ? 2 : 0);
        owner.dispose();
    }
}
