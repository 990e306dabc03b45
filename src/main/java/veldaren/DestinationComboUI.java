/*
 * Feature combo UI whose popup is built from the destination host with a fixed row count of
 * DestinationComboPopup.ROWS.
 */
package veldaren;

import javax.swing.plaf.basic.ComboPopup;

class DestinationComboUI extends AbstractFeatureEnabledCombo$FeatureComboUI {
    final DestinationComboHost host;

    DestinationComboUI(DestinationComboHost combo) {
        host = combo;
    }

    protected ComboPopup createPopup() {
        return new DestinationComboPopup(host, DestinationComboPopup.ROWS);
    }
}
