/*
 * Gives keyboard focus to the tabbed pane that fired the action; the event source must be a
 * JTabbedPane.
 */
package veldaren;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JTabbedPane;

class TabFocusAction extends AbstractAction {
    public void actionPerformed(ActionEvent event) {
        ((JTabbedPane) event.getSource()).requestFocus();
    }
}
