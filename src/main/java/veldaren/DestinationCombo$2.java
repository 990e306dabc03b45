package veldaren;

import javax.swing.plaf.basic.ComboPopup;

class DestinationCombo$2 extends AbstractFeatureEnabledCombo$FeatureComboUI {
    final DestinationComboHost host;

    DestinationCombo$2(DestinationComboHost combo) {
        host = combo;
    }

    /**
     * Replaces the feature popup with one built from the host combo.
     */
    protected ComboPopup createPopup() {
        return new DestinationComboPopup(host, 5);
    }
}
