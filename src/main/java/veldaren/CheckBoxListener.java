package veldaren;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JFileChooser;

/**
 * Stores the check box state in its preference whenever the file chooser's selection changes,
 * so the preference holds what was ticked when the user picked the file.
 */
class CheckBoxListener implements PropertyChangeListener {
    final PreferenceCheckBox checkBox;

    CheckBoxListener(final PreferenceCheckBox checkBox) {
        this.checkBox = checkBox;
    }

    public void propertyChange(final PropertyChangeEvent e) {
        if (JFileChooser.SELECTED_FILE_CHANGED_PROPERTY.equals(e.getPropertyName())) {
            PreferenceCheckBox.getPreference(checkBox).setEnabled(checkBox.isSelected());
        }
    }
}
