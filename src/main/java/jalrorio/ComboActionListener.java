package jalrorio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shows the bundle that the chosen month and year make, whenever either choice changes.
 */
class ComboActionListener implements ActionListener {
    final BundlePanel panel;

    ComboActionListener(BundlePanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        BundlePanel.accessUpdateResult(panel);
    }
}
