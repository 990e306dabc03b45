package trader.order.entry;

import java.awt.Component;

import trader.common.tag.Tag;

/**
 * The label of a field in a row of an entry panel, named by a tag.
 */
public class LabeledField extends FieldLabel {
    public LabeledField(Tag tag, Component field) {
        super(tag, field);
    }
}
