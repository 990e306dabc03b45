package jalrorio;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Editor of a combination's fields: a row of labelled editors, each label above its component.
 */
@SuppressWarnings("serial")
public class ComboEditor extends JPanel {

    public ComboEditor() {
        setLayout(new javax.swing.BoxLayout(this, javax.swing.BoxLayout.LINE_AXIS));
    }

    /** Adds an editor under its label. */
    public void addField(String label, JComponent editor) {
        add(new LabeledComponentPanel(this, new JLabel(label), editor));
    }
}
