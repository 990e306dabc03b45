package trader.tab;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.JSplitPane;

/**
 * The panel that shows a page in a tab frame, around the page's component. Its state is the
 * layout of the split panes in it, the divider place of each named pane: saveState takes it from
 * the panes and applyState puts a state back, so that a page whose parts were built again keeps
 * the sizes the user gave them. A panel made for a tab page is that page's active panel.
 */
public class TabPanel extends JPanel implements pelbetec.HotkeyTarget {
    private final Page page;
    private Map state = new HashMap();
    private feature.details.DetailsTabController details;

    public TabPanel(Page page, Component view) {
        super(new BorderLayout());
        this.page = page;
        if (page != null && page.isOrderWizardEnabled() && view instanceof javax.swing.JComponent) {
            // the page's order wizard docks below it, in the details view around the page
            details = new feature.details.DetailsTabController(null, this, (javax.swing.JComponent) view);
            details.setTabContent(page);
            details.prefetchWizard();
        } else {
            add(view, BorderLayout.CENTER);
        }
        if (page instanceof BaseTab) {
            ((BaseTab) page).setActivePanel(this);
        }
    }

    public Page getPage() {
        return page;
    }

    /** The details view that holds the page and its order wizard; null for a page without a wizard. */
    public feature.details.DetailsTabController getDetails() {
        return details;
    }

    /** The hotkeys pressed in the page act through the page's hotkey handler. */
    public trader.common.hotkey.HotkeyHandler getHotkeyHandler() {
        return page.getHotkeyHandler();
    }

    /** Lays the page out again after its parts changed. */
    public void revalidateLayout() {
        revalidate();
        repaint();
    }

    /** Takes the divider place of every named split pane in the panel. */
    public void saveState() {
        Map taken = new HashMap();
        collect(this, taken);
        state = taken;
    }

    /** The state last taken; empty before saveState. */
    public Map getState() {
        return state;
    }

    /** Puts the divider place of each named split pane back as the state has it. */
    public void applyState(Map state) {
        if (state != null) {
            apply(this, state);
            revalidateLayout();
        }
    }

    private static void collect(Container parent, Map into) {
        Component[] children = parent.getComponents();
        for (int i = 0; i < children.length; i++) {
            if (children[i] instanceof JSplitPane && children[i].getName() != null) {
                into.put(children[i].getName(), Integer.valueOf(((JSplitPane) children[i]).getDividerLocation()));
            }
            if (children[i] instanceof Container) {
                collect((Container) children[i], into);
            }
        }
    }

    private static void apply(Container parent, Map state) {
        Component[] children = parent.getComponents();
        for (int i = 0; i < children.length; i++) {
            if (children[i] instanceof JSplitPane && state.get(children[i].getName()) instanceof Integer) {
                ((JSplitPane) children[i]).setDividerLocation(((Integer) state.get(children[i].getName())).intValue());
            }
            if (children[i] instanceof Container) {
                apply((Container) children[i], state);
            }
        }
    }
}
