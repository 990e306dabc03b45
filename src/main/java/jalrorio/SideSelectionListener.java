package jalrorio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Applies the side chosen in an EFP panel to the order: any choice but the default overrides the
 * side.
 */
class SideSelectionListener implements ActionListener {
    final FuturesEfpPanel panel;

    SideSelectionListener(FuturesEfpPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        FuturesEfpPanel.applySideOf(panel);
    }
}
