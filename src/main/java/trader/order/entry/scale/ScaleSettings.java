package trader.order.entry.scale;

import norrivio.Attribute;
import norrivio.attribs.scale.ScalePriceAdjustInterval;
import norrivio.attribs.scale.ScalePriceAdjustValue;
import norrivio.attribs.scale.ScaleProfitOffset;

import trader.common.composite.ComponentElement;
import trader.common.tag.Tags;

/**
 * How a scale order follows the market: the offset of its profit taking orders, and the amount and
 * interval by which its price is adjusted.
 */
public class ScaleSettings extends ScaleAttributePanel {
    public static final ComponentElement settingsElement = new ComponentElement("scaleSettings",
            Tags.SCALE_PROFIT_OFFSET.getText(), Tags.SCALE_PROFIT_OFFSET.getText());

    public ScaleSettings() {
        super(new Attribute[] { ScaleProfitOffset.instance, ScalePriceAdjustValue.instance,
                ScalePriceAdjustInterval.instance }, new Attribute[0]);
    }
}
