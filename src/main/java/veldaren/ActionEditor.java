package veldaren;

import javax.swing.JLabel;
import javax.swing.plaf.basic.ComboPopup;

import veldaren.plaf.JtsComboBoxUI;

/**
 * A combo box whose popup list widens to its widest entry (see SizedComboPopup).
 */
public class ActionEditor extends ComboEditor {
    /** Measures entry widths for the popup; shared, and set to each text in turn. */
    private static final JLabel measureLabel = new JLabel();

    public ActionEditor() {
        super();
    }

    static JLabel getMeasureLabel() {
        return measureLabel;
    }

    public void updateUI() {
        setUI(new SizedComboUI());
        measureLabel.setFont(getFont());
    }

    private final class SizedComboUI extends JtsComboBoxUI {
        protected ComboPopup createPopup() {
            return new SizedComboPopup(ActionEditor.this, comboBox);
        }
    }
}
