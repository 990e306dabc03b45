package jclient;

import java.awt.event.ActionEvent;

import jtoolbar.ToolbarItem;

import trader.action.TradeAction;
import trader.common.IconCatalog;
import trader.common.tag.Tags;

/**
 * Makes the toolbar entries that the trade tabs share beyond their own: the extra button, shown
 * where the settings ask for it (Settings.isExtraButtonEnabled), opens the configuration window
 * of the client.
 */
public class ToolbarFactory {

    /** The extra button: the configuration window, icon only. */
    public ToolbarItem createExtraButton() {
        TradeAction configure = new TradeAction(Tags.CONFIGURE, IconCatalog.CONFIGURE) {
            @Override
            public void performAction(ActionEvent e) {
                new ConfigUtil().show();
            }
        };
        return new ToolbarItem(Tags.CONFIGURE.getText(), configure, configure.getToolbarIcon(), configure.getTitle());
    }
}
