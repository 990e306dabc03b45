/*
 * Handles action events from the default-set combo by committing the panel's selection with
 * validation, passing the custom radio's state; on a FilterException it reselects the combo entry
 * for the account still loaded and shows the error.
 */
package feature.oats.config;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jutils.AdjustmentSettings;

import trader.common.FilterException;

class ConfigChangeListener implements ActionListener {

    ConfigChangeListener(OatsDefaultsPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        try {
            OatsDefaultsPanel.commitSelectionFor(
                    panel, true, OatsDefaultsPanel.getCustomDefaultsRadio(panel).isSelected() );
        }
        catch (FilterException ex) {
            OatsDefaultsPanel.getDefaultSetCombo(panel).setSelectedItem(
                  feature.configure.ConfigRef.keyOf( OatsDefaultsPanel.getSelectedAccount(panel) ) );
            AdjustmentSettings.showError(panel, "Error : " + ex.getMessage());
        }
    }

    final OatsDefaultsPanel panel;
}
