/*
 * Settings of one menu item, read by the entries and menus in this package. Title, code, index and
 * id build requests; panel, requester and category route them; and isEnabled with getTitle feed
 * the disabled-label suffix.
 */
package jclient.selectmenu;

import jclient.Locator;

import jfix.InstrumentType;

import elrelin.SecDefRequester;

/**
 * Menu item information used by the menu entries
 * <p>
 */
public interface MenuItemInfo extends MenuNode {

    public abstract int getIndex();

    public abstract String getCode();

    public abstract SecDefRequester getSecurity();

    public abstract Locator getPanel();

    public abstract int getId();

    public abstract String getName();

    public abstract String getTitle();

    public abstract InstrumentType getType();

    public abstract String getSubKey();

    public abstract boolean isVisible();

    public abstract String getPageName();

    public abstract boolean isEnabled();

    public abstract String getDisplayName();

    public abstract String getCategory();

    public abstract void onSelected();
    
}
