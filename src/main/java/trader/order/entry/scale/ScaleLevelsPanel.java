package trader.order.entry.scale;

import norrivio.Attribute;
import norrivio.attribs.scale.ScaleMaxQty;
import norrivio.attribs.scale.ScaleNoLevels;

import trader.common.composite.ComponentElement;
import trader.common.tag.Tags;

/**
 * The levels of a scale order: how many price levels it works and the most it holds in all.
 */
public class ScaleLevelsPanel extends ScaleAttributePanel {
    public static final ComponentElement sectionElement = new ComponentElement("scaleLevels",
            Tags.SCALE_NO_LEVELS.getText(), Tags.SCALE_NO_LEVELS.getText());

    public ScaleLevelsPanel() {
        super(new Attribute[] { ScaleNoLevels.instance, ScaleMaxQty.instance }, new Attribute[0]);
    }
}
