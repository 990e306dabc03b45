/*
 * Menu entry for the info's page. On action it builds a PAGE request carrying the info's page name
 * and submits it. Its key joins the page name and the label text, or is null once released.
 */
package jclient.selectmenu;

import java.awt.event.ActionEvent;

import jclient.MenuRequest;

import jfix.InstrumentType;
import jfix.MenuEntry;

import veldaren.menu.KeyedMenuItem;

/**
 * entry requesting the page of the menu item info
 */
public class DefaultMenuItem extends BaseMenuItem implements KeyedMenuItem {

    public DefaultMenuItem( MenuItemInfo info) {
        super(info, MenuEntry.labelWithInfo(InstrumentType.PAGE, info));
    }

    @Override
    public void onAction(ActionEvent e) {
        String pageName = info.getPageName();
        MenuRequest r = createRequest(InstrumentType.PAGE);
        r.setPageName(pageName);

        this.submit(r);
    }
    
    public String getKey()
    {
        // For example, page "main" and text "Quote" give "main.Quote".
        return info != null ? info.getPageName() + "." + getText() : null;
    }

}
