/*
 * Menu action built from a MenuTag that, when performed, asks its TradingMenu to update prices;
 * the event itself is not used.
 */
package jclient;

import java.awt.event.ActionEvent;

import trader.action.TradeAction;
import trader.common.tag.MenuTag;

class UpdatePricesAction extends TradeAction {
    final TradingMenu owner;

    UpdatePricesAction(TradingMenu owner, MenuTag tag) {
        super(tag);
        this.owner = owner;
    }

    @Override
    public void performAction(ActionEvent e) {
        owner.onUpdatePrices();        
    }


}
