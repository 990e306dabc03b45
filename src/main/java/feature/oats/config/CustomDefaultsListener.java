package feature.oats.config;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Custom defaults chosen: the fields show the stored custom defaults; the mode left had no edits to keep.
 */
class CustomDefaultsListener implements ActionListener {
    final OatsDefaultsPanel panel;

    CustomDefaultsListener(OatsDefaultsPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        OatsDefaultsPanel.updateControlsFor(panel, false);
    }
}
