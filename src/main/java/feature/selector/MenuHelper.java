package feature.selector;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

import jtoolbar.JtsToolbar;

/**
 * Keeps the items that the feature menus add to one popup menu or toolbar, so that the owner can
 * take them out again when the menu is rebuilt or the owner goes away.
 */
public class MenuHelper implements FeatureOkCallback {

    private final List items = new ArrayList();
    /** Tasks that release the menus the selector menu builder filled for the owner. */
    private final List cleanups = new ArrayList();
    private JtsToolbar toolbar;

    /** Records an item that the feature menus added for the owner. */
    public synchronized void register(JComponent item) {
        if (item != null && !items.contains(item)) {
            items.add(item);
        }
    }

    public synchronized void registerCleanup(Runnable task) {
        if (task != null) {
            cleanups.add(task);
        }
    }

    public synchronized int getItemCount() {
        return items.size();
    }

    public synchronized void setToolbar(JtsToolbar toolbar) {
        this.toolbar = toolbar;
    }

    public synchronized JtsToolbar getToolbar() {
        return toolbar;
    }

    /** Forgets the recorded items, so the next build of the menu adds them afresh. */
    public synchronized void reset() {
        items.clear();
    }

    /**
     * Takes every recorded item out of the container that holds it, then forgets them, and runs
     * the cleanup tasks of the filled menus.
     */
    public synchronized void release() {
        for (int i = 0; i < cleanups.size(); i++) {
            ((Runnable) cleanups.get(i)).run();
        }
        cleanups.clear();
        for (int i = 0; i < items.size(); i++) {
            Component item = (Component) items.get(i);
            Container parent = item.getParent();
            if (parent != null) {
                parent.remove(item);
            }
        }
        items.clear();
    }

    /** Releases the items and lets go of the toolbar. */
    public synchronized void dispose() {
        release();
        toolbar = null;
    }
}
