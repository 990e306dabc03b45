package trader.order.entry;

import java.awt.Component;

import javax.swing.JPanel;

import veldaren.FormLayout;

/**
 * A form of rows, each a label and its field, the labels in one column as wide as the widest.
 */
public class FormPanel extends JPanel {
    public FormPanel() {
        super(new FormLayout());
    }

    /** Adds a row; a null label leaves the label column of the row empty. */
    public void addRow(Component label, Component field) {
        add(label != null ? label : new FieldLabel(field, ""));
        add(field);
    }
}
