package veldaren;

import java.awt.AWTEvent;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;

/**
 * Tabbed pane of the application, drawn by a TabbedUi. A tab shows a close button when the pane
 * has a close action and isCloseDelegateEnabled allows it for that tab; a click on the button
 * selects the tab and runs the close action. The extra button, shown when the pane has an extra
 * action, selects its tab and runs that action.
 */
public class BaseTabbedPane extends JTabbedPane {
    private Action closeAction;
    private Action extraAction;

    public BaseTabbedPane() {
        super();
    }

    /** Applies the layout and installs the delegate. */
    public void configure(final TabLayoutSpec layout, final TabbedUi ui) {
        layout.applyTo(this);
        setUI(ui);
    }

    public void setCloseAction(final Action action) {
        closeAction = action;
        revalidate();
        repaint();
    }

    public Action getCloseAction() {
        return closeAction;
    }

    public void setExtraAction(final Action action) {
        extraAction = action;
        revalidate();
        repaint();
    }

    /** Whether the tab at idx shows a close button. */
    public boolean isCloseDelegateEnabled(final int idx) {
        return closeAction != null && idx >= 0 && idx < getTabCount();
    }

    /** Whether the tab at idx shows the extra button. */
    public boolean hasExtraButton(final int idx) {
        return extraAction != null && idx >= 0 && idx < getTabCount();
    }

    /** Runs the close action for the tab at idx, which is selected first. */
    public void closeButtonClicked(final AWTEvent e, final int idx) {
        if (!isCloseDelegateEnabled(idx)) {
            return;
        }
        setSelectedIndex(idx);
        closeAction.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, getTitleAt(idx)));
    }

    /** Runs the extra action for the tab at idx, which is selected first. */
    public void extraButtonClicked(final MouseEvent e, final int idx) {
        if (!hasExtraButton(idx)) {
            return;
        }
        setSelectedIndex(idx);
        extraAction.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, getTitleAt(idx)));
    }

    /** Hook for panes that act on a double click on the tab at idx; by default nothing. */
    public void tabDoubleClicked(final MouseEvent e, final int idx) {
    }

    /** Shows the pane's popup menu, if it has one, where the event happened. */
    public void showPopup(final MouseEvent e) {
        final JPopupMenu popup = getComponentPopupMenu();
        if (popup != null) {
            popup.show(this, e.getX(), e.getY());
        }
    }
}
