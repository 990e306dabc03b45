package trader.tab;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Collections;
import java.util.List;

import javax.swing.JPopupMenu;

import trader.action.TabAction;

import veldaren.ActionTabbedPane;

/**
 * The tabbed pane of a tab frame. Its extra tab runs the tab action of the selected page (a new
 * tab of the page's kind) where the page offers one; the popup trigger on a tab selects it and
 * shows the page's own popup menu, or the frame's layout popup of page commands.
 */
class FrameTabbedPane extends ActionTabbedPane {
    private final TabFrame frame;

    FrameTabbedPane(final TabFrame frame) {
        this.frame = frame;
        addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                showTabPopup(e);
            }

            public void mouseReleased(MouseEvent e) {
                showTabPopup(e);
            }
        });
    }

    private void showTabPopup(MouseEvent e) {
        int index = indexAtLocation(e.getX(), e.getY());
        if (!e.isPopupTrigger() || index < 0 || isExtraTab(index)) {
            return;
        }
        setSelectedIndex(index);
        Page page = frame.getSelectedPage();
        JPopupMenu popup = page == null ? null : page.getPopupMenu();
        (popup != null ? popup : frame.getLayoutPopup()).show(this, e.getX(), e.getY());
    }

    /** The tab action of the selected page, as the one action of both buttons; null for none. */
    protected List getLeftClickActions() {
        Page page = frame.getSelectedPage();
        TabAction action = page == null ? null : page.createTabAction(new Runnable() {
            public void run() {
                frame.refreshTitles(false);
            }
        });
        return action == null ? null : Collections.singletonList(action);
    }

    protected List getRightClickActions() {
        return getLeftClickActions();
    }
}
