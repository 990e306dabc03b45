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

    /**
     * A toolbar entry of the action for the feature: its icon alone, or with the action's title
     * beside it.
     */
    ToolbarItem build(boolean iconOnly, SelectorFeature feature) {
        this.feature = feature;
        ToolbarItem item = new ToolbarItem(this, getToolbarIcon(), getTitle());
        if (!iconOnly) {
            item.setText(getTitle());
        }
        return item;
    }

    @Override
    public void performAction(ActionEvent e) {
        if (feature != null) {
            BasePage.app().getSelectorRegistry().select(feature, !BasePage.app().getSelectorRegistry().isEnabled(feature));
        }
    }
}
