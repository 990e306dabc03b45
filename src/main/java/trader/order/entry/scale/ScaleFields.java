package trader.order.entry.scale;

import norrivio.Attribute;
import norrivio.attribs.scale.DisableAutoReset;
import norrivio.attribs.scale.ExistingPosition;
import norrivio.attribs.scale.FilledInitialComponentSize;

import trader.common.composite.ComponentElement;
import trader.common.tag.Tags;

/**
 * Where a scale order starts from: the position it already holds, how much of its first component
 * is filled, and whether it resets itself.
 */
public class ScaleFields extends ScaleAttributePanel {
    public static final ComponentElement fieldsElement = new ComponentElement("scaleFields",
            Tags.SCALE_TRADER.getText(), Tags.SCALE_TRADER.getText());

    public ScaleFields() {
        super(new Attribute[] { ExistingPosition.instance, FilledInitialComponentSize.instance },
                new Attribute[] { DisableAutoReset.instance });
    }
}
