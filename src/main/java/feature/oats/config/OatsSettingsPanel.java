/*
 * Lays out the OATS settings page: two checkboxes stacked at the top and a defaults panel filling
 * the rest. Getters hand out all three controls so other code can read and set them.
 */
package feature.oats.config;

import java.awt.BorderLayout;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import ji18n.Language;

/**
 * The OATS settings page: the OATS and auto-fill switches above the defaults panel.
 */
class OatsSettingsPanel extends JPanel {
    private final JCheckBox oatsEnabledCheckBox = new JCheckBox(Language.get("Enable_oats"));
    private final JCheckBox autoFillCheckBox = new JCheckBox(Language.get("Oats_auto_fill"));
    private final OatsDefaultsPanel defaultsPanel = new OatsDefaultsPanel();

    OatsSettingsPanel() {
        super(new BorderLayout());
        JPanel switches = new JPanel();
        // Y_AXIS stacks the two switches vertically.
        switches.setLayout(new BoxLayout(switches, BoxLayout.Y_AXIS));
        switches.add(oatsEnabledCheckBox);
        switches.add(autoFillCheckBox);
        add(switches, BorderLayout.NORTH);
        // CENTER lets the defaults panel take all the space left below the switches.
        add(defaultsPanel, BorderLayout.CENTER);
    }

    JCheckBox getOatsEnabledCheckBox() {
        return oatsEnabledCheckBox;
    }

    JCheckBox getAutoFillCheckBox() {
        return autoFillCheckBox;
    }

    OatsDefaultsPanel getDefaultsPanel() {
        return defaultsPanel;
    }
}
