/*
 * Removes the extra tab on the event thread after ActionTabbedPane.doLayout queues this task. It
 * clears the pane's extra-tab flags, removes the last tab, puts back the earlier selection if any
 * tabs remain, and clears updatePending so layout can queue again.
 */
package veldaren;

class TabResetTask implements Runnable {
    final ActionTabbedPane tabs;
    TabResetTask(final ActionTabbedPane tabs) {
        this.tabs = tabs;
    }
    
    public void run() {
        ActionTabbedPane.setExtraTab(tabs, false);
        ActionTabbedPane.setOverExtraTab(tabs, false);
        
        // Read before removal so the selection can be restored afterwards.
        final int sel = ActionTabbedPane.superSelectedIndex(tabs);
        ActionTabbedPane.superRemoveTabAt(tabs, tabs.getTabCount() - 1);
        final int size = tabs.getTabCount();
        if(size > 0) {
            ActionTabbedPane.superSetSelectedIndex(tabs, sel);
        }
        
        ActionTabbedPane.setUpdatePending(tabs, false);    
    }
}
