/*
 * A window factory holding at most one BrabeToWindow. With no window, showWindow starts the
 * controller instead, and createWindow later supplies the window. getVisibleWindow reports null
 * when the window is absent or hidden. closeWindow disposes the window and clears it, so the next
 * showWindow starts the controller again.
 */
package brabeto;

import jclient.AppContext;

import riskenv.ia.BrabeToIf;

import trader.common.factory.ManagedWindow;
import trader.common.factory.WindowFactory;

public class BrabeToWorkspace extends WindowFactory {

    private BrabeToWindow window = null;

    public BrabeToWindow getWindow() {
        return window;
    }

    public BrabeToWorkspace(AppContext p_client) {
        super(p_client, "Portfolio Analytics Workspace");
    }


    @Override
    public ManagedWindow getVisibleWindow() {
        if (window == null) {
            return null;
        }
        if (window.isVisible()) {
            return window;
        }
        return null;
    }


    @Override
    public void showWindow() {
        if (window == null) {
            BrabeToController.getInstance()
                    .start();
            return;
        }
        window.setVisible(true);
    }


    public void createWindow(BrabeToIf brabeTo) {
        window = new BrabeToWindow(brabeTo);
    }


    /**
     * This needs a window created by createWindow.
     */
    public void closeWindow() {
        window.dispose();
        window = null;
    }

}
