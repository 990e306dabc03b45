package feature.configure.panels.generic;

import javax.swing.JPanel;

import feature.configure.ConfigureException;

/**
 * One titled group of settings on a configuration page. The page loads every section when it is
 * shown and saves every section when the user applies it.
 */
public abstract class ConfigureSection extends JPanel {

    /** Shows the current settings. */
    protected abstract void loadValues();

    /** Stores the values shown; onAppClose is true when the client is closing. */
    protected abstract void saveValues(boolean onAppClose) throws ConfigureException;
}
