/*
 * Settings page for the OATS section: it builds an OatsSettingsPanel, fills it from the OatsConfig
 * given at construction, and on save writes back the two check boxes and the defaults panel.
 * populateComponent reloads the defaults panel from the stored settings, which replaces any
 * unsaved edits there.
 */
package feature.oats.config;

import javax.swing.JComponent;

import belvalio.IContentProvider;

import trader.action.ValidationException;
import trader.common.tag.Tags;
import trader.configuration.data.SettingsPage;

public class OatsConfigPageController extends SettingsPage {

    public OatsConfigPageController(OatsConfig config) {
        super(Tags.OATS);
        this.config = config;
    }

    @Override
    public JComponent createComponent(IContentProvider page) {
        return new OatsSettingsPanel();
    }

    @Override
    public void populateComponent(JComponent component) {
        OatsSettingsPanel panel = (OatsSettingsPanel) component;
        panel.getOatsEnabledCheckBox().setSelected(config.isOatsEnabled());
        panel.getAutoFillCheckBox().setSelected(config.isAutoFillEnabled());
        panel.getDefaultsPanel().reload();
    }

    @Override
    public void saveComponent(JComponent component) throws ValidationException {
        OatsSettingsPanel panel = (OatsSettingsPanel) component;
        config.setOatsEnabled(panel.getOatsEnabledCheckBox().isSelected());
        config.setAutoFillEnabled(panel.getAutoFillCheckBox().isSelected());
        // The check box values are written first, so a ValidationException from applyChanges still
        // leaves them saved.
        panel.getDefaultsPanel().applyChanges();
    }

    @Override
    public void disposeComponent(JComponent component) {
    }

    private final OatsConfig config;
}
