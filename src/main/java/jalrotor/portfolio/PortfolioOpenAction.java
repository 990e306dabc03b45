/*
 * A toolbar action that opens the window for its portfolio type, parented to the frame that
 * contains the host's component.
 */
package jalrotor.portfolio;

import java.awt.event.ActionEvent;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import jclient.AppContext;

import trader.action.ToolbarAction;

import trader.common.IconCatalog;

class PortfolioOpenAction extends ToolbarAction {
    final PortfolioType type;
    final PortfolioHost host;

    PortfolioOpenAction(PortfolioHost host, String name, IconCatalog icon, PortfolioType type) {
        super(name, icon);
        this.host = host;
        this.type = type;
    }

    public void actionPerformed(ActionEvent event) {
        // getAncestorOfClass returns null when the component is not inside a JFrame, and that null
        // is then passed as the frame.
        AppContext.getInstance().getWindowManager().open(this.type.getWindowType(), (JFrame) SwingUtilities.getAncestorOfClass(JFrame.class, PortfolioHost.getComponent(this.host)));
    }
}
