package feature.selector.menu;

import javax.swing.JComponent;
import javax.swing.JMenu;

/**
 * Opens a submenu of an expanded menu, shortly after the expansion, so its items show too.
 */
class SubmenuOpenTask implements Runnable {

    private final MenuRefreshTask task;
    private final JComponent component;

    SubmenuOpenTask(MenuRefreshTask task, JComponent component) {
        this.task = task;
        this.component = component;
    }

    public void run() {
        if (component instanceof JMenu && component.isShowing()) {
            ((JMenu) component).setPopupMenuVisible(true);
        }
    }
}
