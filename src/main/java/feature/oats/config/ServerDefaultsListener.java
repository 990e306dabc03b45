package feature.oats.config;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Server defaults chosen: edits made in custom mode are kept, then the fields show the server's defaults.
 */
class ServerDefaultsListener implements ActionListener {
    final OatsDefaultsPanel panel;

    ServerDefaultsListener(OatsDefaultsPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        OatsDefaultsPanel.updateControlsFor(panel, true);
    }
}
