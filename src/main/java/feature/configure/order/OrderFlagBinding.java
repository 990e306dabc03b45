/*
 * Value item for an order default's OCA type: it reads the value, copies it from one order to
 * another, and applies only to orders whose isSpecialSecType() is false.
 */
package feature.configure.order;

import belvalio.OrderDefault;

import trader.common.tag.MenuTag;

class OrderFlagBinding extends OrderValueItem {

    OrderFlagBinding(final MenuTag tag)
    {
        super(tag);
    }

    @Override
    protected Object getValue(final OrderDefault order)
    {
        return order.getOcaType();
    }

    @Override
    public void copyValue(final OrderDefault src, final OrderDefault target)
    {
        // Copies only the OCA type; no other field of target is written.
        target.setOcaType(src.getOcaType());
    }

    @Override
    protected boolean isApplicable(final OrderDefault order)
    {
        // Applies whenever the order does not have a special security type.
        final boolean val = order.isSpecialSecType();
        return !val;
    }
}
