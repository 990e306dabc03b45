package trader.order.entry;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

import norrivio.algo.AlgoAttribute;

import trader.common.tag.Tags;

/**
 * The editor of one attribute of the algo in the algo order entry: a combo of the attribute's
 * values where it offers a list, a text field otherwise. The attribute holds the value: refresh
 * shows it, commitValue takes what the user entered, update enables the editor as the attribute
 * says.
 */
public class AlgoElement implements ActionListener {

    /** The field category that a change of an attribute with dependents hands to the entry. */
    private static final int ALL_FIELDS = 1;

    private final AlgoAttribute attribute;
    private final AlgoOrderEntry owner;
    private final JComboBox combo;
    private final JTextField field;
    private boolean registered;

    public AlgoElement(AlgoAttribute attribute, AlgoOrderEntry owner) {
        this.attribute = attribute;
        this.owner = owner;
        if (attribute.hasValueList()) {
            combo = new JComboBox();
            field = null;
        } else {
            combo = null;
            field = new JTextField(8);
        }
    }

    public AlgoAttribute getAttribute() {
        return attribute;
    }

    /** The editor of the attribute, for the entry's layout. */
    public JComponent getComponent() {
        return combo != null ? (JComponent) combo : field;
    }

    /**
     * Makes the entry update all its elements whenever the user changes this one, as attributes
     * that others depend on need. Registering twice has no further effect.
     */
    public void register(AlgoOrderEntry entry) {
        if (registered) {
            return;
        }
        registered = true;
        if (combo != null) {
            combo.addActionListener(this);
        } else {
            field.addActionListener(this);
        }
    }

    public void actionPerformed(ActionEvent e) {
        commitValue();
        owner.onFieldChanged(ALL_FIELDS);
    }

    /** The editor can be used only while the attribute is enabled and the ticket may be edited. */
    public void update(int category) {
        owner.setComponentEnabled(getComponent(), attribute.isEnabled());
    }

    /** Shows the attribute's value; a list attribute shows its values with the current one chosen. */
    public void refresh() {
        Object value = attribute.getValue();
        if (combo != null) {
            // Filled without telling the listener, which would write the value back.
            combo.removeActionListener(this);
            combo.removeAllItems();
            String key = attribute.isUnfiltered() ? null : Tags.ALGO_FILTER.getName();
            List values = attribute.getValueSource(owner).getValues(key);
            for (int i = 0; values != null && i < values.size(); i++) {
                combo.addItem(values.get(i));
            }
            combo.setSelectedItem(value);
            if (registered) {
                combo.addActionListener(this);
            }
        } else {
            field.setText(value == null ? "" : String.valueOf(value));
        }
    }

    /** Takes the value the user entered into the attribute; an empty text leaves no value. */
    public void commitValue() {
        if (combo != null) {
            attribute.setValue(combo.getSelectedItem());
        } else {
            String text = field.getText() == null ? "" : field.getText().trim();
            attribute.setValue(text.length() == 0 ? null : text);
        }
    }
}
