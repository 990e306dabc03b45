/*
 * Shows a Preference as a check box whose initial tick comes from isEnabled, and registers a
 * CheckBoxListener built around this box on the given file chooser. The static getter gives
 * package code the preference behind a box.
 */
package veldaren;

import javax.swing.JCheckBox;
import javax.swing.JFileChooser;

/**
 * Check box showing a preference, listening to property changes of a file chooser.
 */
public class PreferenceCheckBox extends JCheckBox
{
    private final Preference preference;

    public PreferenceCheckBox(
        final String message,
        final JFileChooser preferenceChooser,
        final Preference preference)
    {
        setText(message);
        this.preference = preference;
        setSelected(this.preference.isEnabled());
        preferenceChooser.addPropertyChangeListener(
            new CheckBoxListener(this));
    }

    static Preference getPreference(final PreferenceCheckBox checkBox)
    {
        return checkBox.preference;
    }
}
