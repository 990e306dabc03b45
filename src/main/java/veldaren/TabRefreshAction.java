/*
 * Refreshes the tabs of the tabbed pane that fired the action; that pane's UI must be a TabbedUi.
 */
package veldaren;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JTabbedPane;

class TabRefreshAction extends AbstractAction {
    public void actionPerformed(ActionEvent event) {
        ((TabbedUi) ((JTabbedPane) event.getSource()).
         getUI()).refreshTabs();
    }
}
