package jalrorio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Switches a quantity entry panel between its two sides when the user picks the other radio
 * button: the quantity field or the quantity chooser shows.
 */
class SideChoiceListener implements ActionListener {
    final QuantityEntryPanel panel;

    SideChoiceListener(QuantityEntryPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        QuantityEntryPanel.updateVisibilityOf(panel);
    }
}
