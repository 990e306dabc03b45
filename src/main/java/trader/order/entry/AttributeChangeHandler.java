/*
 * Receives attribute updates, such as those SideReversal.reverse reports for a reversal started in
 * SideSelectionPanel, and writes each updated value into the matching field of the owning panel's
 * entry context. The attribute is matched by its exact runtime class, so a subclass of a listed
 * holder matches none of the branches. The order-change and finish callbacks do nothing.
 */
package trader.order.entry;

import norrivio.Attribute;
import norrivio.Attributes;
import norrivio.attribs.AttributeUpdateListener;
import norrivio.attribs.BasisPoints;
import norrivio.attribs.TouchedTrigger;
import norrivio.attribs.Volatility;
import norrivio.attribs.holder.LimitPriceHolder;
import norrivio.attribs.holder.StopPriceHolder;

import jclient.Formats;
import jclient.Order;

import jfix.VolType;

class AttributeChangeHandler implements AttributeUpdateListener {

    final SideSelectionPanel owner;

    private AttributeChangeHandler(SideSelectionPanel owner) {
        this.owner = owner;
    }

    /**
     * Without EntryFlags.bypass, the first exact class match writes its field and returns. The
     * limit price goes in as a number, while stop and trigger prices go in as text formatted by
     * the owner's order. Any class other than the listed ones and Volatility is ignored. With
     * bypass set, only LimitPriceHolder goes on, and its value lands in the volatility field.
     */
    public void onAttributeChanged(Order order, Attributes attributes, Attribute attr, double value) {
        final boolean useSlash = EntryFlags.bypass;
        if (!useSlash) {
            if (attr.getClass() == LimitPriceHolder.class) {
                owner.getContext().getEntryPanel().getLimitPriceField().setValue(value);
                return;
            }
            if (attr.getClass() == StopPriceHolder.class) {
                owner.getContext().getEntryPanel().getStopPriceField().setText(owner.getOrder().formatPrice(value));
                return;
            }
            if (attr.getClass() == TouchedTrigger.class) {
                owner.getContext().getEntryPanel().getTriggerPriceField().setText(owner.getOrder().formatPrice(value));
                return;
            }
            // The value is stored into the attributes first because the basis points text is
            // formatted from the attributes, not from the raw value.
            if (attr.getClass() == BasisPoints.class) {
                attributes.setValue(BasisPoints.class, value);
                owner.getContext().getEntryPanel().getBasisPointsField().setText(
                        BasisPoints.INSTANCE.format(owner.getOrder(), attributes));
                return;
            }
            if (attr.getClass() != Volatility.class)
                return;
        } else if (attr.getClass() != LimitPriceHolder.class) {
            return;
        }

        // Volatility text uses the vol type the liquidity combo holds at the moment of the update.
        VolType volType = owner.getContext().getLiquidityCombo().getVolType();

        owner.getContext().getLiquidityCombo().getVolatilityField().setText(
                Formats.formatValueWithType(value, volType, true));
    }

    public void onOrderChanged(Order order) {
    }

    public void onFinished() {
    }

    /**
     * The listener argument is not kept; this constructor only delegates to the private one.
     */
    AttributeChangeHandler(SideSelectionPanel owner, ReverseSideListener listener) {
        this(owner);
    }
}
