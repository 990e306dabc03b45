package jclient.popup;

import java.awt.event.ActionEvent;

import trader.action.TradeAction;
import trader.common.tag.MenuTag;

/**
 * Check box action of the column menu: switches the global show-in-base setting.
 */
class ShowInBaseAction extends TradeAction {
    final ColumnPopupMenu popup;

    ShowInBaseAction(ColumnPopupMenu popup, MenuTag tag) {
        super(tag);
        this.popup = popup;
    }

    @Override
    public void performAction(ActionEvent e) {
        ColumnPopupMenu.toggleShowInBase(popup);
    }
}
