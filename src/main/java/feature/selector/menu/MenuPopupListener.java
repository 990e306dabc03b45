package feature.selector.menu;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Keeps an expanded menu open while the user moves through its submenus: opening a submenu stops
 * the close timer, and closing it starts the timer again.
 */
class MenuPopupListener implements PopupMenuListener {

    private final MenuEntryList list;

    MenuPopupListener(MenuEntryList list) {
        this.list = list;
    }

    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
        if (MenuEntryList.closeTimerOf(list) != null) {
            MenuEntryList.closeTimerOf(list).stop();
        }
    }

    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
        if (MenuEntryList.closeTimerOf(list) != null) {
            MenuEntryList.closeTimerOf(list).start();
        }
    }

    public void popupMenuCanceled(PopupMenuEvent e) {
        popupMenuWillBecomeInvisible(e);
    }
}
