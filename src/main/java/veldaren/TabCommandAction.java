/*
 * Action for a tabbed pane that, when fired, calls navigateSelectedTab on the pane's TabbedUi with
 * code 13. The callback given to the package constructor is not stored.
 */
package veldaren;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JTabbedPane;

class TabCommandAction extends AbstractAction {
    private TabCommandAction() {}
    
    // Selects the previous tab (SwingConstants.PREVIOUS).
    public void actionPerformed(ActionEvent e) {
        // The event source must be a JTabbedPane whose UI is a TabbedUi, or the casts throw
        // ClassCastException.
        TabbedUi ui = (TabbedUi)((JTabbedPane)e.getSource()).getUI();
        TabbedUi.navigateSelectedTab(ui, 13);
    }
    
    TabCommandAction(FeatureOkCallback callback) { this(); }
}
