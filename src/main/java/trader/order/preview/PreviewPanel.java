package trader.order.preview;

import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.text.JTextComponent;

import ji18n.Language;

/**
 * A panel that shows, row by row, the values the user entered in the fields of an order before the
 * order goes out. The panel names its part of the order, and it can be shown only while its check
 * holds.
 */
public class PreviewPanel extends JPanel {
    private final String label;
    private final PreviewCheck check;

    public PreviewPanel(String label, PreviewCheck check) {
        super(new GridLayout(0, 2, 5, 2));
        this.label = label;
        this.check = check;
    }

    public String getLabel() {
        return label;
    }

    /** Whether the preview can be shown now. */
    public boolean isReady() {
        return check.isReady();
    }

    /**
     * Adds a row of the label and the value the field shows; a field without a value gets no row
     * unless the context shows empty rows.
     */
    public void addRow(String label, Component field, PreviewContext context) {
        String value = valueOf(field);
        if (value.length() == 0 && !context.isShowEmpty()) {
            return;
        }
        add(new JLabel(label));
        add(new JLabel(value));
    }

    /**
     * The text a field shows: the selected item of a combo, the text of a text field or a label,
     * Yes or No for a check box; empty for a field with none.
     */
    static String valueOf(Component field) {
        Object value = null;
        if (field instanceof JComboBox) {
            value = ((JComboBox) field).getSelectedItem();
        } else if (field instanceof JTextComponent) {
            value = ((JTextComponent) field).getText();
        } else if (field instanceof JLabel) {
            value = ((JLabel) field).getText();
        } else if (field instanceof AbstractButton) {
            value = Language.get(((AbstractButton) field).isSelected() ? "Yes" : "No");
        }
        return value == null ? "" : value.toString().trim();
    }
}
