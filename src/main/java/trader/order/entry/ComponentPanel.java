package trader.order.entry;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import trader.common.tag.LabelTag;
import trader.common.tag.Tag;

/**
 * A form of the order entry and settings panels whose rows are given by a language key or a tag
 * and the field; the labels may stand right aligned against their fields.
 */
public class ComponentPanel extends FormPanel {
    private final boolean labelsRight;

    public ComponentPanel() {
        this(false);
    }

    public ComponentPanel(boolean labelsRight) {
        this.labelsRight = labelsRight;
    }

    /** Adds a row of the field labelled by the translated key. */
    public Component add(String key, Component field) {
        addRow(new LabelTag(key), field);
        return field;
    }

    public void addRow(Tag tag, Component field) {
        addRow(new LabelTag(tag), field);
    }

    public void addRow(Component label, Component field) {
        if (labelsRight && label instanceof JLabel) {
            ((JLabel) label).setHorizontalAlignment(SwingConstants.RIGHT);
        }
        if (label instanceof JLabel && ((JLabel) label).getLabelFor() == null) {
            ((JLabel) label).setLabelFor(field);
        }
        super.addRow(label, field);
    }
}
