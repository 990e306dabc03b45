package veldaren;

import javax.swing.JPanel;

/**
 * Adds the extra tab after the real ones, through the base insert so the overrides do not
 * interfere, and keeps the earlier selection. Clearing the pending flag lets doLayout schedule
 * again.
 */
class TabInsertTask implements Runnable {
    final ActionTabbedPane tabs;

    TabInsertTask(final ActionTabbedPane tabs) {
        this.tabs = tabs;
    }

    public void run() {
        final int sel = ActionTabbedPane.originalSelectedIndex(tabs);
        ActionTabbedPane.superInsertTab(tabs, "", null, new JPanel(), tabs.buildTip(), tabs.getTabCount());
        ActionTabbedPane.setExtraTab(tabs, true);
        ActionTabbedPane.originalSetSelectedIndex(tabs, sel);
        ActionTabbedPane.setUpdatePending(tabs, false);
    }
}
