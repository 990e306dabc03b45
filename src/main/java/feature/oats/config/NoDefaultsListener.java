package feature.oats.config;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * No defaults chosen: edits made in custom mode are kept, then the fields show the built-in defaults.
 */
class NoDefaultsListener implements ActionListener {
    final OatsDefaultsPanel panel;

    NoDefaultsListener(OatsDefaultsPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        OatsDefaultsPanel.updateControlsFor(panel, true);
    }
}
