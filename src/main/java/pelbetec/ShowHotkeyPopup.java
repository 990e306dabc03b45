/*
 * Shows a read-only popup that lists each hotkey of the source's handler as its key text and the
 * display name of its action. invoke only delegates to show, so code without an action event can
 * call show directly.
 */
package pelbetec;

import java.awt.Component;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import jclient.AppContext;

import jutils.AdjustmentSettings;

import trader.common.hotkey.HotkeyHandler;

/**
 * Shows the hotkeys of the window in a popup over the component the action came from.
 */
public class ShowHotkeyPopup extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    public static final ShowHotkeyPopup ACTION = new ShowHotkeyPopup();

    public ShowHotkeyPopup() {
        super("Show_Hotkeys");
    }

    @Override
    public void invoke(AppContext context, Component source) throws SelectionException {
        show(context, source);
    }

    /**
     * Shows the popup under the component, as the action does.
     */
    public void show(AppContext context, Component source) {
        HotkeyHandler handler = findHotkeyHandler(source);
        // With no handler or no source there is nothing to list or to anchor the popup to, so the
        // method logs an error and returns.
        if (handler == null || source == null) {
            AdjustmentSettings.logError("can't find hotkey handler for " + getName());
            return;
        }
        HotkeyMgr mgr = handler.getHotkeyMgr();
        HotkeyEvent[] events = mgr.getEvents();
        JPopupMenu popup = new JPopupMenu();
        for (int i = 0; i < events.length; i++) {
            JMenuItem item = new JMenuItem(events[i].keyText() + ": " + mgr.findAction(events[i]).getDisplayName());
            // Disabled items make the list display-only: clicking a row runs no action.
            item.setEnabled(false);
            popup.add(item);
        }
        // With no hotkeys no popup opens. Otherwise it is placed at x 0 and y equal to the
        // source's height, just below it; a source 24 pixels tall puts it at (0, 24).
        if (events.length > 0) {
            popup.show(source, 0, source.getHeight());
        }
    }
}
