/*
 * Change listener that, on each tab selection change, revalidates the pane, marks the hotkey
 * component, repaints the tabs, records the new selected index and schedules a TabFocusTask
 * through Timers.runLater.
 */
package veldaren;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jutils.thread.Timers;

public class TabSelectionListener implements ChangeListener {
    final TabbedUi      tabPane;
    private int         selectedIndex;
    
    protected TabSelectionListener(TabbedUi tabPane) { 
        this.tabPane = tabPane;
        this.selectedIndex = -1;
    }
    
    public void stateChanged(ChangeEvent e) {
        JTabbedPane tabPane = (JTabbedPane)e.getSource();
        tabPane.revalidate();
        HotkeyHandlerMarker.mark(this.tabPane.hotkeyComponent);
        this.tabPane.refreshTabs();
        selectedIndex = tabPane.getSelectedIndex();
        int level = ControlState.level;
        // At level zero, an empty selection (-1) schedules nothing, and otherwise the task gets a
        // delay of 200. At other levels the selected index itself is passed as the delay.
        if (level == 0 && selectedIndex == -1) return;
        Timers.runLater(level == 0 ? 200 : selectedIndex, new TabFocusTask(this, tabPane));
    }
    
    /**
     * Returns the last recorded index, which is -1 until the first change.
     */
    static int getSelectedIndex(TabSelectionListener listener) { return listener.selectedIndex; }
}
