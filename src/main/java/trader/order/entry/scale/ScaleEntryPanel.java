package trader.order.entry.scale;

import norrivio.Attribute;
import norrivio.attribs.scale.ScaleIncrement;
import norrivio.attribs.scale.ScaleInitialComponentSize;
import norrivio.attribs.scale.ScaleProfitOffset;
import norrivio.attribs.scale.ScaleSubsequentComponentSize;

import trader.common.composite.ComponentElement;
import trader.common.tag.Tags;

/**
 * The scale part of the regular order entry: the component sizes, the price step and the profit
 * offset of a scale order, in one group.
 */
public class ScaleEntryPanel extends ScaleAttributePanel {
    public static final ComponentElement scaleElement = new ComponentElement("scale", Tags.SCALE.getText(),
            Tags.SCALE_TITLE.getText());

    public ScaleEntryPanel() {
        super(new Attribute[] { ScaleInitialComponentSize.instance, ScaleSubsequentComponentSize.instance,
                ScaleIncrement.instance, ScaleProfitOffset.instance }, new Attribute[0]);
    }
}
