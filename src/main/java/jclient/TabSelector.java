/*
 * Runnable that selects a fixed tab index in a tabbed pane when it runs.
 */
package jclient;

import javax.swing.JTabbedPane;

class TabSelector
    implements Runnable
{

    final JTabbedPane pane;
    final int index;
    final QAHelper q;

    TabSelector(QAHelper qahelper, JTabbedPane jtabbedpane, int i)
    {
        q = qahelper;
        pane = jtabbedpane;
        index = i;
    }

    public void run()
    {
        pane.setSelectedIndex(index);
    }
}
