/*
 * Toolbar action that closes the owning filter panel and then opens the configuration dialog at
 * its "ConfigOrder" page. The dialog is parented to the frame that contains the panel.
 */
package jclient.page;

import java.awt.event.ActionEvent;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import jclient.AppContext;

import trader.action.TradeAction;
import trader.common.tag.MenuTag;
import trader.common.IconCatalog;

// Cierra el panel y abre la configuracion "ConfigOrder"
@SuppressWarnings("serial")
class ConfigOrderAction extends TradeAction
{
    final FilterPanel panel;

    ConfigOrderAction(FilterPanel panel, MenuTag tag, IconCatalog icon)
    {
        super(tag, icon);
        this.panel = panel;
    }

    @Override
    public void performAction(ActionEvent evt)
    {
        // The enclosing frame is looked up before requestClose runs; it may be null if the panel
        // is not inside a JFrame.
        JFrame tp = (JFrame)SwingUtilities.getAncestorOfClass(JFrame.class, panel);
        FilterPanel.requestClose(panel);
        AppContext.instance().getActionRegistry().getConfigDialog().open(AppContext.instance().getActionRegistry().getConfigDialog().getPage("ConfigOrder"), tp, true);
    }
}
