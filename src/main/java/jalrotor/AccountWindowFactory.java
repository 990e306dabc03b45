/*
 * Owns at most one AccountFrame, created on demand and reached through the frame field, where null
 * means no window. The constructor registers a data forwarder with the client's listener registry
 * unless the context is restricted. createWindow builds the frame and runs a StartupTask in the
 * background; showWindow creates or reveals it, saveState records its layout and visibility, and
 * restoreState acts on the saved window settings.
 */
package jalrotor;

import java.awt.Font;

import javax.swing.SwingUtilities;

import jclient.AppContext;

public class AccountWindowFactory extends trader.common.factory.WindowFactory {

    private AppContext getClientInstance() {
        return AppContext.getInstance();
    }

    public String getName() {
        return "Account Window";
    }

    public AccountWindowFactory() {
        // "Account Window" is also the key looked up in the client's window settings by
        // restoreState.
        super(AppContext.getInstance(), "Account Window");
        frame = null;
        factory = new AccountWindowController(this);
        listener = new AccountDataForwarder(this);
        AppContext context = getClientInstance();
        if(!AccountColumn.flagged) {
            // In a restricted context no listener is registered, so no account data is forwarded
            // to this factory.
            if(context.isRestricted())
                return;
            context = getClientInstance();
        }
        context.getListenerRegistry().addListener(listener);
    }

    public void setActive(boolean flag) {
    }

    public void saveState() {
        updateVisibility();
    }

    public void setFont(Font font) {
    }

    public void hideWindow(boolean flag) {
        if(frame != null) {
            // A true flag disposes the frame; false only hides it.
            if(flag) {
                frame.dispose();
                if(!AccountColumn.flagged)
                    return;
            }
            frame.setVisible(false);
        }
    }

    // reopens the window if it was open when the settings were saved
    public void restoreState() {
        if(AccountColumn.flagged || getClientInstance().getWindowsSettings().contains("Account Window")) {
            if(getClientInstance().getWindowsSettings().get("Account Window").isOpen())
                closeWindow();
        }
    }

    public void reset() {
    }

    public trader.common.factory.WindowController getStateProvider() {
        return factory;
    }

    public void createWindow(AccountInfo accountinfo) {
        // While a frame exists a second call does nothing, which keeps the window single.
        if(AccountColumn.flagged || frame == null) {
            frame = new AccountFrame();
            jutils.AdjustmentSettings.execute(new StartupTask(this, accountinfo));
        }
    }

    public boolean isWindowOpen() {
        return frame != null;
    }

    public void showWindow() {
        // Asked for before any was made, the window is made for the session's account; it shows
        // itself once loaded (StartupTask).
        if(frame == null) {
            // createWindow sets frame at once, but loading continues in StartupTask.
            createWindow(AccountInfo.forAccount(getClientInstance().getAccountId()));
            return;
        }
        if(AccountColumn.flagged || frame != null) {
            // prepareShow runs only when the frame is hidden, before it is made visible.
            if(!AccountColumn.flagged && !frame.isVisible())
                frame.prepareShow();
            frame.setVisible(true);
        }
    }

    /**
     * Saves the frame's layout, then records in its window state whether it is visible.
     */
    private void updateVisibility() {
        if(AccountColumn.flagged || frame != null) {
            if(!AccountColumn.flagged)
                frame.saveLayout();
            frame.getWindowState().setOpen(frame.isVisible());
        }
    }

    /**
     * Because showWindow creates the frame when needed, frame is set here and locate runs even
     * while loading is still in progress.
     */
    public veldaren.ComponentRef locate(String s, int i) {
        showWindow();
        if(AccountColumn.flagged || frame != null)
            return frame.locate(s, i);
        else
            return null;
    }

    /**
     * Posts a ShowWindowTask: while the frame is still loading it goes to
     * AdjustmentSettings.execute, otherwise to the Swing event thread.
     */
    private void closeWindow() {
        if(frame != null) {
            Runnable runnable = new ShowWindowTask(this);
            if(!AccountColumn.flagged) {
                if(frame.isLoading()) {
                    jutils.AdjustmentSettings.execute(runnable);
                    return;
                }
            }
            SwingUtilities.invokeLater(runnable);
        }
    }

    public void refreshData() {
        if(AccountColumn.flagged || frame != null)
            frame.reload();
    }

    public void closeFrame() {
        if(frame != null)
            frame.clear();
    }

    /**
     * Static accessor to the frame field, which is null until createWindow has run.
     */
    public static AccountFrame getFrame(AccountWindowFactory dataqueue) {
        return dataqueue.frame;
    }

    private AccountFrame frame;
    private trader.common.factory.WindowController factory;
    private AccountDataListener listener;


}
