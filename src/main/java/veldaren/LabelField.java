package veldaren;

import javax.swing.JButton;

import jutils.PropertySource;

/**
 * A button that shows a property's label, with the column title as its tooltip.
 */
public class LabelField extends JButton {
    private final PropertySource properties;
    private final String columnTitle;

    public LabelField(final PropertySource properties, final String columnTitle, final String label) {
        super(label);
        this.properties = properties;
        this.columnTitle = columnTitle;
        setToolTipText(columnTitle);
        setOpaque(true);
    }

    public PropertySource getProperties() {
        return properties;
    }

    public String getColumnTitle() {
        return columnTitle;
    }
}
