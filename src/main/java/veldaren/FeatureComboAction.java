package veldaren;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JComboBox;

/**
 * Key action of a feature combo: the "selectNext" keys move down and the "selectPrevious" keys
 * move up, passing over switched off items, and open the popup when it is closed.
 */
class FeatureComboAction extends AbstractAction {
    private final String key;

    FeatureComboAction(final String key) {
        super(key);
        this.key = key;
    }

    public void actionPerformed(final ActionEvent e) {
        if (!(e.getSource() instanceof JComboBox)) {
            return;
        }
        final JComboBox combo = (JComboBox) e.getSource();
        if (!combo.isEnabled()) {
            return;
        }
        if (!combo.isPopupVisible()) {
            combo.setPopupVisible(true);
            return;
        }
        if (!(combo.getUI() instanceof AbstractFeatureEnabledCombo$FeatureComboUI)) {
            return;
        }
        final AbstractFeatureEnabledCombo$FeatureComboUI ui = (AbstractFeatureEnabledCombo$FeatureComboUI) combo.getUI();
        if (key.startsWith("selectNext")) {
            ui.selectNextPossibleValue();
        } else if (key.startsWith("selectPrevious")) {
            ui.selectPreviousPossibleValue();
        }
    }
}
