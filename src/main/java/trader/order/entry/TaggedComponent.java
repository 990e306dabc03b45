package trader.order.entry;

import javax.swing.JComponent;

import trader.common.tag.Tag;

/**
 * A field of an entry form together with the tag that names it, so that messages about the field
 * (a missing or invalid value) can name it and point at it.
 */
public class TaggedComponent {
    private final Tag tag;
    private final JComponent component;

    public TaggedComponent(Tag tag, JComponent component) {
        this.tag = tag;
        this.component = component;
    }

    public Tag getTag() {
        return tag;
    }

    public JComponent getComponent() {
        return component;
    }

    /** The name of the field as the user sees it. */
    public String getLabel() {
        return tag.getText();
    }

    public String toString() {
        return getLabel();
    }
}
