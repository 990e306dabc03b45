/*
 * Tracks each extra toolbar together with the MenuHelper created for it. createToolbar wires a new
 * toolbar to the shared model, menus and listeners. destroyToolbar removes the entry and drops the
 * main toolbar's update listener once none remain. The map's keys drive UpdateAction,
 * RevalidateTask and refreshWindows.
 */
package jtoolbar;

import feature.selector.MenuHelper;

import java.awt.Window;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.swing.SwingUtilities;

import jclient.AppContext;
import jclient.MainFrameTab;

public class ToolbarRegistry {
    /**
     * Keys are JtsToolbar instances and values are their MenuHelper; the map uses raw types, so
     * entries are cast on read.
     */
    private static final Map toolbars = new HashMap();
    private static final Runnable revalidateTask = new RevalidateTask();
    private static final ToolbarConfigListener updateAction = new UpdateAction();
    private static final ToolbarConfigListener removeAction = new RemoveAction();

    /**
     * The new toolbar copies the main toolbar's type, shares the app-wide model and listens with
     * removeAction, while the main toolbar gains updateAction.
     */
    public static final JtsToolbar createToolbar() {
        final JtsToolbar mainToolbar = AppContext.getInstance().getToolbarPanel().getToolbar();
        final JtsToolbar t = new JtsToolbar(mainToolbar.type);
        t.setModel(AppContext.getInstance().getToolbarModel());
        final MenuHelper helper = new MenuHelper();
        helper.setToolbar(t);
        AppContext.getInstance().getGui().getMenus().getToolbarMenus().register(t, helper);
        mainToolbar.addListener(updateAction);
        t.addListener(removeAction);
        toolbars.put(t, helper);
        return t;
    }

    public static final void refreshWindows() {
        final boolean m = MenuConfig.enabled;
        // With MenuConfig.enabled clear, toolbars not inside a MainFrameTab are skipped; with it
        // set, only the first toolbar is handled.
        for (JtsToolbar t : (Set<JtsToolbar>) toolbars.keySet()) {
            Window w = SwingUtilities.getWindowAncestor(t);
            if (!m) {
                if (w instanceof MainFrameTab) {
                    ((MainFrameTab) w).updateToolbarVisibility();
                }
            } else {
                ((MainFrameTab) w).updateToolbarVisibility();
            }
            if (m) break;
        }
    }

    public static void destroyToolbar(JtsToolbar t) {
        final boolean m = MenuConfig.enabled;
        Object o = t;
        if (!m) {
            if (o == null) {
                return;
            }
            o = toolbars.remove(t);
        }
        MenuHelper helper = (MenuHelper) o;
        if (!m) {
            if (helper != null) {
                helper.dispose();
            }
        } else {
            helper.dispose();
        }
        // Once the map is empty the main toolbar stops sending updates, and the next createToolbar
        // adds updateAction again.
        if (toolbars.size() == 0) {
            AppContext.getInstance().getToolbarPanel().getToolbar().removeListener(updateAction);
        }
    }

    static Map getToolbars() {
        return toolbars;
    }

    static Runnable getRevalidateTask() {
        return revalidateTask;
    }
}
