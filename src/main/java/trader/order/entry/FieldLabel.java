package trader.order.entry;

import java.awt.Component;

import javax.swing.JLabel;

import trader.common.tag.Tag;

/**
 * The label of an entry field: it names the field, and a click on it or its mnemonic moves the
 * focus to the field.
 */
public class FieldLabel extends JLabel {
    public FieldLabel(Tag tag, Component field) {
        this(field, tag.getLabel());
    }

    public FieldLabel(Component field, String text) {
        super(text);
        setLabelFor(field);
    }
}
