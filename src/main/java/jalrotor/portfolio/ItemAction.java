/*
 * A trade action built from a menu tag; when fired, it asks PortfolioTable to adjust position and
 * cost for the table it was created with.
 */
package jalrotor.portfolio;

import java.awt.event.ActionEvent;

import trader.action.TradeAction;

import trader.common.tag.MenuTag;

class ItemAction extends TradeAction {
    final PortfolioTable owner;

    ItemAction(PortfolioTable table, MenuTag tag) {
        super(tag);
        this.owner = table;
    }

    @Override
    public void onAction(ActionEvent event) {
        PortfolioTable.adjustPositionAndCost(this.owner);
    }
}
