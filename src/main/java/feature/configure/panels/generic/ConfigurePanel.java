package feature.configure.panels.generic;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPanel;

import jclient.AppContext;

import feature.configure.ConfigureException;

/**
 * A page of the configuration window. It holds its sections, loads them when the page is shown
 * and saves them when the user applies the page; a refused value stops the save with a
 * ConfigureException.
 */
public class ConfigurePanel extends JPanel {

    private final List sections = new ArrayList();
    private int row;

    public ConfigurePanel() {
        super(new GridBagLayout());
    }

    public AppContext getClient() {
        return AppContext.getInstance();
    }

    /** The title that messages about the page show. */
    public String getTitle() {
        return getName();
    }

    /** Adds a section below the others; it is loaded and saved with the page. */
    public void addSection(ConfigureSection section) {
        sections.add(section);
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = row++;
        add(section, c);
    }

    /**
     * Adds a component on a row of its own, spanning the given number of columns; weight is the
     * share in percent of the free height that the row takes.
     */
    public void addComponent(Component component, int columns, int weight) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = row++;
        c.gridwidth = columns;
        c.weightx = 1.0;
        c.weighty = weight / 100.0;
        c.fill = GridBagConstraints.BOTH;
        c.anchor = GridBagConstraints.NORTHWEST;
        add(component, c);
    }

    /** Shows the current settings in every section. */
    protected void loadValues() {
        for (Iterator it = sections.iterator(); it.hasNext();) {
            ((ConfigureSection) it.next()).loadValues();
        }
    }

    /** Saves every section, in the order they were added; the first refusal stops the save. */
    protected void saveValues(boolean onAppClose) throws ConfigureException {
        for (Iterator it = sections.iterator(); it.hasNext();) {
            ((ConfigureSection) it.next()).saveValues(onAppClose);
        }
    }

    /** Shows the current settings; the configuration window calls it when the page is shown. */
    public void load() {
        loadValues();
    }

    /** Stores the page's values; the configuration window calls it when the user applies them. */
    public void save(boolean onAppClose) throws ConfigureException {
        saveValues(onAppClose);
    }
}
