package jclient;

import feature.selector.MenuHelper;
import feature.selector.SelectorMenuBuilder;

import jclient.popup.BasePopupMenu3;
import jclient.popup.TradePopupMenu;

/**
 * Joins the popup menus of the session to the feature selector: a menu that registers gets the
 * feature items of its kind from the session's menu builder, and its helper takes them out again
 * when the menu is released.
 */
public class SelectionService {

    private final AppContext context;

    SelectionService(AppContext context) {
        this.context = context;
    }

    /** Where the popup menus register: the service itself. */
    public SelectionService getRegistry() {
        return this;
    }

    /** The trade popup gets the feature items of its submenus. */
    public void register(TradePopupMenu menu, MenuHelper helper) {
        builder().populateMultiPopup(menu, helper);
    }

    /** The indicator popup gets the feature items of its title menu. */
    public void register(BasePopupMenu3 menu, MenuHelper helper) {
        builder().populateIndicatorPopup(menu, helper);
    }

    private SelectorMenuBuilder builder() {
        return context.getFeatureTracker().getMenus();
    }
}
