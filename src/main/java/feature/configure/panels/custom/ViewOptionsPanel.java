package feature.configure.panels.custom;

import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GraphicsEnvironment;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import ji18n.Language;

import belvalio.Settings;

import feature.configure.ConfigureException;
import feature.configure.panels.generic.ConfigurePanel;

/**
 * The view options of the configuration window: the font of the client's pages and tables, its
 * family and size. Applying a changed font hands it to the session's FontManager, which keeps it
 * in the settings and shows it everywhere.
 */
public class ViewOptionsPanel extends ConfigurePanel {

    private final JComboBox fontNameBox = new JComboBox(GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames());
    private final JSpinner fontSizeBox = new JSpinner(new SpinnerNumberModel(12, 6, 36, 1));

    public ViewOptionsPanel() {
        setName(Language.get("View_options"));
        JPanel fontRow = new JPanel(new FlowLayout(FlowLayout.LEFT));
        fontRow.add(new JLabel(Language.get("Font")));
        fontRow.add(fontNameBox);
        fontRow.add(new JLabel(Language.get("Size")));
        fontRow.add(fontSizeBox);
        addComponent(fontRow, 1, 0);
        addComponent(new JPanel(), 1, 100);
    }

    @Override
    protected void loadValues() {
        Settings settings = getClient().getSettings();
        fontNameBox.setSelectedItem(settings.getFontName());
        fontSizeBox.setValue(Integer.valueOf(settings.getFontSize()));
    }

    @Override
    protected void saveValues(boolean onAppClose) throws ConfigureException {
        Settings settings = getClient().getSettings();
        String name = (String) fontNameBox.getSelectedItem();
        int size = ((Integer) fontSizeBox.getValue()).intValue();
        if (name != null && (!name.equals(settings.getFontName()) || size != settings.getFontSize())) {
            getClient().getFontManager().applyFont(new Font(name, Font.PLAIN, size));
        }
    }
}
