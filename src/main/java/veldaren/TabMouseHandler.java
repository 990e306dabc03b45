/*
 * Mouse handler for a TabbedUi tab strip that drives two button states per UI, close and extra,
 * together with the rollover tab, the released flag and the pressed-selected flag, all stored on
 * the UI. A press moves an armed state from 1 to 2 or selects the rolled-over tab. A release over
 * that same tab fires closeButtonClicked or extraButtonClicked and returns the state to 1. Leaving
 * the strip resets the rollover and both states. Clicks with a count above one report
 * tabDoubleClicked. A non-zero ControlState.level sends each method down a shorter path.
 */
package veldaren;

import java.awt.AWTEvent;
import java.awt.event.MouseEvent;

import javax.swing.plaf.basic.BasicTabbedPaneUI;

class TabMouseHandler extends BasicTabbedPaneUI.MouseHandler {
    final TabbedUi  pane;
    /**
     * MouseHandler is an inner class of BasicTabbedPaneUI, so the qualified super call supplies ui
     * as its enclosing instance.
     */
    public TabMouseHandler(TabbedUi ui) { ui.super(); this.pane = ui; }

    @Override public void mousePressed(MouseEvent e) {
        // At a non-zero level a press changes nothing except moving the extra state to 2 when the
        // close state is 1.
        if (ControlState.level != 0) {
            if (TabbedUi.getCloseState(pane) == 1) {
                TabbedUi.setExtraState(pane, 2);
                pane.refreshTabs();
            }
            return;
        }
        // A press on an enabled tab while no tab button is armed selects that tab.
        if (TabbedUi.getCloseState(pane) == 0 && TabbedUi.getExtraState(pane) == 0
                && TabbedUi.getRolloverTab(pane) != -1
                && TabbedUi.enabledCheckPane(pane).isEnabledAt(TabbedUi.getRolloverTab(pane))) {
            // pressedSelected records whether the pressed tab was already selected, so it must be
            // computed before setSelectedIndex changes the selection; released is cleared to mark
            // a press in progress.
            TabbedUi.setPressedSelected(pane,
                    TabbedUi.selectedIndexPane(pane).getSelectedIndex() == TabbedUi.getRolloverTab(pane));
            TabbedUi.setReleased(pane, false);
            TabbedUi.selectionPane(pane).setSelectedIndex(TabbedUi.getRolloverTab(pane));
            pane.ensureVisible(TabbedUi.selectionTarget(pane));
            return;
        }
        // When no tab is selected this way, a close state of 1 moves to 2 first; otherwise an
        // extra state of 1 moves to 2. Each change repaints through refreshTabs.
        if (TabbedUi.getCloseState(pane) == 1) {
            TabbedUi.setCloseState(pane, 2);
            pane.refreshTabs();
            return;
        }
        if (TabbedUi.getExtraState(pane) != 1) {
            return;
        }
        TabbedUi.setExtraState(pane, 2);
        pane.refreshTabs();
    }

    @Override public void mouseClicked(MouseEvent e) {
        final boolean  catchClick = true;
        int level = ControlState.level;
        // released is set before any branch, so every click ends a press.
        TabbedUi.setReleased(pane, catchClick);
        boolean isActionPane = TabbedUi.typeCheckPane(pane) instanceof ActionTabbedPane;
        if (level != 0) {
            // At a non-zero level, action panes ignore the click and every other pane, cast to
            // BaseTabbedPane, gets tabDoubleClicked at any click count.
            if (isActionPane) return;
            ((BaseTabbedPane)TabbedUi.clickCheckPane(pane)).tabDoubleClicked(e, TabbedUi.getRolloverTab(pane));
            return;
        }
        // Panes that handle clicks themselves skip the default processing.
        if (isActionPane && ((ActionTabbedPane)TabbedUi.actionPane(pane)).consumesClicks()) return;
        // The base press handling runs on the click event. A double click is reported only when
        // the count is above one, a tab is under the pointer and the pane is a BaseTabbedPane; for
        // example, count 2 over tab 3 calls tabDoubleClicked(e, 3).
        super.mousePressed(e);
        if (e.getClickCount() <= 1) return;
        if (TabbedUi.getRolloverTab(pane) == -1) return;
        if (!(TabbedUi.clickCheckPane(pane) instanceof BaseTabbedPane)) return;
        ((BaseTabbedPane)TabbedUi.clickTargetPane(pane)).tabDoubleClicked(e, TabbedUi.getRolloverTab(pane));
    }

    @Override public void mouseReleased(MouseEvent e) {
        final boolean  catchClick   = true;
        int level = ControlState.level;
        TabbedUi.setReleased(pane, catchClick);
        // The rollover is recomputed from the release point before any test, so the later checks
        // see the tab under the pointer at release.
        this.pane.updateRollover(e.getX(), e.getY());
        if (level != 0) {
            // At a non-zero level only a release whose rollover tab is 2 fires the extra button,
            // after setting the extra state to 1.
            if (TabbedUi.getRolloverTab(pane) != 2) return;
            TabbedUi.setExtraState(pane, 1);
            this.pane.refreshTabs();
            ((BaseTabbedPane)TabbedUi.extraTargetPane(pane)).extraButtonClicked(e, TabbedUi.getRolloverTab(pane));
            return;
        }
        // Released outside any tab: let the pane show its own popup.
        if (TabbedUi.getRolloverTab(pane) == -1) {
            if (e.isPopupTrigger() && TabbedUi.popupCheckPane(pane) instanceof BaseTabbedPane) {
                ((BaseTabbedPane)TabbedUi.popupTargetPane(pane)).showPopup(e);
            }
            return;
        }
        // A popup trigger over a tab first runs the base press handling, then resets both button
        // states to 0 and shows tabPopup at the release point.
        if (this.pane.isPopupEnabled() && e.isPopupTrigger() && !e.isConsumed()) {
            super.mousePressed(e);
            TabbedUi.setCloseState(pane, 0);
            TabbedUi.setExtraState(pane, 0);
            this.pane.tabPopup.show(TabbedUi.popupInvoker(pane), e.getX(), e.getY());
            return;
        }
        // Ignore the release unless it is over the rollover tab.
        boolean lastPress = (TabbedUi.getRolloverTab(pane) == TabbedUi.tabAt(pane, e.getX(), e.getY()));
        if (!lastPress) return;
        // A close state of 2 fires closeButtonClicked and drops back to 1; otherwise an extra
        // state of 2 fires extraButtonClicked the same way. A state of 1 is what the next press
        // needs to arm the button again.
        if (TabbedUi.getCloseState(pane) == 2) {
            TabbedUi.setCloseState(pane, 1);
            this.pane.refreshTabs();
            ((BaseTabbedPane)TabbedUi.closeTargetPane(pane)).closeButtonClicked((AWTEvent) e, TabbedUi.getRolloverTab(pane));
            return;
        } else if (TabbedUi.getExtraState(pane) == 2) {
            TabbedUi.setExtraState(pane, 1);
            this.pane.refreshTabs();
            ((BaseTabbedPane)TabbedUi.extraTargetPane(pane)).extraButtonClicked(e, TabbedUi.getRolloverTab(pane));
        }
    }
    
    @Override public void mouseExited(MouseEvent e) { 
        final boolean catchClick = true;
        TabbedUi.setReleased(pane, catchClick);
        // isLeaveIgnored lets the UI keep its rollover and button states across an exit; at a
        // non-zero level only the released flag changes.
        boolean consumeLeave = TabbedUi.isLeaveIgnored(pane);
        // Clear the rollover and button states.
        if (ControlState.level == 0 && !consumeLeave) {
            TabbedUi.setRolloverTab(pane, -1);
            this.pane.refreshTabs();
            TabbedUi.setCloseState(pane, 0);
            TabbedUi.setExtraState(pane, 0);
        }
    }
}
