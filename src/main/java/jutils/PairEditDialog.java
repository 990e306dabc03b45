package jutils;

import java.awt.GridLayout;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Edits a key and value pair in a modal dialog. A new pair has both fields editable; an
 * existing one keeps its key. OK needs a key, and a value when required.
 */
public class PairEditDialog extends OkCancelDialog {

    private final StringPair pair;
    private final JTextField keyField = new JTextField(15);
    private final JTextField valueField = new JTextField(15);
    private final boolean valueRequired;

    PairEditDialog(JDialog owner, StringPair pair, boolean isNew, String keyLabel, String valueLabel, String title,
            boolean valueRequired) {
        super(owner, true);
        this.pair = pair;
        this.valueRequired = valueRequired;
        setTitle(title);
        keyField.setText(AdjustmentSettings.nullToEmpty(pair.key));
        keyField.setEditable(isNew);
        valueField.setText(AdjustmentSettings.nullToEmpty(pair.value));
        JPanel p = new JPanel(new GridLayout(2, 2, 5, 5));
        p.add(new JLabel(keyLabel));
        p.add(keyField);
        p.add(new JLabel(valueLabel));
        p.add(valueField);
        setContent(p);
        pack();
        center();
    }

    /** Shows the dialog; true (and the pair set) when it was closed with OK. */
    public static boolean edit(JDialog owner, StringPair pair, boolean isNew, String keyLabel, String valueLabel,
            String title, boolean valueRequired) {
        return new PairEditDialog(owner, pair, isNew, keyLabel, valueLabel, title, valueRequired).showDialog();
    }

    public boolean onOk() {
        String key = keyField.getText().trim();
        String value = valueField.getText().trim();
        if (key.length() == 0 || (valueRequired && value.length() == 0)) {
            AdjustmentSettings.showError(this, "Please fill in both fields.");
            return false;
        }
        pair.key = key;
        pair.value = value;
        return true;
    }
}
