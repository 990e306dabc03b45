/*
 * Menu entry bound to one instrument type. Choosing it submits createRequest for that type, and
 * its key is the info id plus the label.
 */
package jclient.selectmenu;

import java.awt.event.ActionEvent;

import jfix.InstrumentType;

import veldaren.menu.KeyedMenuItem;

/**
 * Menu entry requesting a single instrument type
 * 
 * 
 */
public class ReMenuItem extends BaseMenuItem implements KeyedMenuItem {
    private final InstrumentType type;

    protected ReMenuItem(MenuItemInfo info, String actionName, InstrumentType type) {
        // Types whose skipsTitleSuffix is true keep the plain label even when the info is
        // disabled.
        super(info, actionName, !type.skipsTitleSuffix());
        this.type = type;
        this.setOpaque(true);
    }

    public String getKey()
    {
        // For example, id 7 and text "Buy" give "7.Buy"; after release the key is null.
        return info != null ? info.getId() + "." + getText() : null;
    }

    @Override
    public void onAction(ActionEvent e) {
        submit(createRequest(type));
    }
}
