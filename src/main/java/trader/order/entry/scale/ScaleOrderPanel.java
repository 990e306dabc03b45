package trader.order.entry.scale;

import norrivio.Attribute;
import norrivio.attribs.scale.ScaleIncrement;
import norrivio.attribs.scale.ScaleInitialComponentSize;
import norrivio.attribs.scale.ScaleSubsequentComponentSize;

import trader.common.composite.ComponentElement;
import trader.common.tag.Tags;

/**
 * The components of a scale order: the size of the first, the size of each later one, and the
 * price step between them.
 */
public class ScaleOrderPanel extends ScaleAttributePanel {
    public static final ComponentElement orderElement = new ComponentElement("scaleOrder", Tags.SCALE.getText(),
            Tags.SCALE_TITLE.getText());

    public ScaleOrderPanel() {
        super(new Attribute[] { ScaleInitialComponentSize.instance, ScaleSubsequentComponentSize.instance,
                ScaleIncrement.instance }, new Attribute[0]);
    }
}
