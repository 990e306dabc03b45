package trader.order.entry.scale;

import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.Order;

import norrivio.Attribute;
import norrivio.components.AttributeCheckBox;
import norrivio.components.AttributeField;

import trader.common.FilterException;

/**
 * A part of the scale order entry: one row of a label and a field for each of its scale
 * attributes, loaded from the order and saved into it.
 */
abstract class ScaleAttributePanel extends JPanel {
    private final AttributeField[] fields;
    private final AttributeCheckBox[] checks;

    ScaleAttributePanel(Attribute[] fieldAttributes, Attribute[] checkAttributes) {
        super(new GridLayout(0, 2, 5, 2));
        fields = new AttributeField[fieldAttributes.length];
        for (int i = 0; i < fields.length; i++) {
            fields[i] = new AttributeField(fieldAttributes[i]);
            fields[i].setColumns(6);
            add(new JLabel(fieldAttributes[i].getLabel()));
            add(fields[i]);
        }
        checks = new AttributeCheckBox[checkAttributes.length];
        for (int i = 0; i < checks.length; i++) {
            checks[i] = new AttributeCheckBox(checkAttributes[i]);
            add(checks[i]);
            add(new JLabel());
        }
    }

    /** Shows the order's values. */
    public void load(Order order) {
        for (int i = 0; i < fields.length; i++) {
            fields[i].load(order);
        }
        for (int i = 0; i < checks.length; i++) {
            checks[i].load(order);
        }
    }

    /** Whether every field is blank: the order is not given these scale values. */
    public boolean isBlank() {
        for (int i = 0; i < fields.length; i++) {
            if (!jutils.AdjustmentSettings.isBlank(fields[i].getText())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Stores the values in the order; a value its attribute does not take throws, and the fields
     * after it are not stored.
     */
    public void save(Order order) throws FilterException {
        for (int i = 0; i < fields.length; i++) {
            try {
                fields[i].save(order);
            } catch (FilterException e) {
                throw new FilterException(e.getReason(), fields[i]);
            }
        }
        for (int i = 0; i < checks.length; i++) {
            checks[i].save(order);
        }
    }
}
