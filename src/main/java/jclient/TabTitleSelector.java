package jclient;

import javax.swing.JTabbedPane;

/**
 * Selects the tab with the given title when run. Without such a tab the selection stays as it
 * is.
 */
class TabTitleSelector implements Runnable
{
    final JTabbedPane pane;
    final String title;
    final QAHelper q;

    TabTitleSelector(QAHelper qahelper, JTabbedPane jtabbedpane, String title)
    {
        q = qahelper;
        pane = jtabbedpane;
        this.title = title;
    }

    public void run()
    {
        int index = pane.indexOfTab(title);
        if (index >= 0) {
            pane.setSelectedIndex(index);
        }
    }
}
