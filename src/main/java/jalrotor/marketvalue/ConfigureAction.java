/*
 * Toolbar action on the market value panel that opens the shared column configurator for the
 * "Market_Value_Columns" profile.
 */
package jalrotor.marketvalue;

import java.awt.event.ActionEvent;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import jclient.AppContext;

import trader.action.ToolbarAction;
import trader.common.IconCatalog;

class ConfigureAction extends ToolbarAction {
    final MarketValuePanel owner;

    ConfigureAction(MarketValuePanel marketValuePanel, String title, IconCatalog icon) {
        super(title, icon);
        this.owner = marketValuePanel;
    }

    /**
     * The dialog's parent is the frame found by walking up from the panel's tab component; if
     * there is none, the cast gives null and null is passed as the parent.
     */
    public void actionPerformed(ActionEvent aae) {
        final AppContext cm = AppContext.instance();
        cm.getColumnConfigurator().showDialog("Market_Value_Columns", (JFrame) SwingUtilities.getAncestorOfClass(JFrame
                .class, MarketValuePanel.tabComponentOf(owner)));
    }
}
