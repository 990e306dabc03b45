package feature.selector.menu;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * When an expanded popup closes, its items fall back to what their features allow.
 */
public class PopupCleanupListener implements PopupMenuListener {

    private final PopupMenuAction action;

    PopupCleanupListener(PopupMenuAction action) {
        this.action = action;
    }

    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
    }

    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
        action.collapse();
    }

    public void popupMenuCanceled(PopupMenuEvent e) {
        action.collapse();
    }
}
