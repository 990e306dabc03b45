package jclient;

import java.awt.event.ActionEvent;

import feature.selector.SelectorFeature;

import jtoolbar.ToolbarItem;

import trader.action.TradeAction;
import trader.common.IconCatalog;
import trader.common.tag.Tag;

/**
 * The orders item of a trade tab's toolbar: a click switches the feature it stands for (the
 * orders feature) on or off; the tab hears of the change as the feature's listener.
 */
class OrdersItemAction extends TradeAction {

    final BaseTradeTab tab;

    private SelectorFeature feature;

    OrdersItemAction(BaseTradeTab tab, Tag tag, IconCatalog icon) {
        super(tag, icon);
        this.tab = tab;
    }

    /** The toolbar item of the action for the feature; selected tells whether it starts selected. */
    ToolbarItem build(boolean selected, SelectorFeature feature) {
        this.feature = feature;
        ToolbarItem item = new ToolbarItem(getTitle(), this, getIcon(), getTitle());
        item.setSelected(selected);
        return item;
    }

    @Override
    public void performAction(ActionEvent e) {
        if (feature != null) {
            BasePage.app().getSelectorRegistry().select(feature, !BasePage.app().getSelectorRegistry().isEnabled(feature));
        }
    }
}
