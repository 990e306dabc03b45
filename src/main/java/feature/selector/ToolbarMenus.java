package feature.selector;

import java.util.HashMap;
import java.util.Map;

import jtoolbar.JtsToolbar;

/**
 * The toolbars made beside the main one, each with the helper that holds the feature items added
 * to it; each gets the entries of the main toolbar. A toolbar leaves the list when its helper is
 * disposed, and its trades entry stops following the main toolbar's.
 */
public class ToolbarMenus {

    private final Map helpers = new HashMap();

    /** Keeps the toolbar with its helper; the helper's cleanup takes the toolbar out again. */
    public synchronized void register(final JtsToolbar toolbar, MenuHelper helper) {
        helpers.put(toolbar, helper);
        // the toolbar shows the main toolbar's entries as the main toolbar is configured now
        jclient.ToolbarManager.addEntries(toolbar);
        toolbar.applyConfig(jclient.AppContext.getInstance().getToolbarPanel().getToolbar().getConfig());
        // its trades entry blinks as the main toolbar's does (talrenex.trigger.ToolbarBlinkTask paints that one)
        final javax.swing.AbstractButton blinking = jclient.AppContext.getInstance().getToolbarPanel().getToolbar()
                .findItem(jtoolbar.JtsToolbar.TRADES).getButton();
        final javax.swing.AbstractButton shown = toolbar.findItem(jtoolbar.JtsToolbar.TRADES).getButton();
        final java.beans.PropertyChangeListener follow = new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent e) {
                shown.setBackground(blinking.getBackground());
                shown.setContentAreaFilled(blinking.isContentAreaFilled());
            }
        };
        blinking.addPropertyChangeListener(follow);
        // hidden until its window shows it (MainFrameTab.updateToolbarVisibility)
        toolbar.setVisible(false);
        helper.registerCleanup(new Runnable() {
            public void run() {
                unregister(toolbar);
                blinking.removePropertyChangeListener(follow);
            }
        });
    }

    public synchronized void unregister(JtsToolbar toolbar) {
        helpers.remove(toolbar);
    }
}
