/*
 * Reads and writes an order default's limit price through its attributes, for the PricePanel given
 * at construction. A change means a difference from that panel's reference value. The field counts
 * as enabled whenever the session permits PRICE_FIELDS, whatever the order.
 */
package feature.configure.order;

import feature.selector.SelectorFeature;

import belvalio.OrderDefault;

/**
 * Binds the order price to the price panel.
 */
class OrderPriceBinding implements OrderFieldAccessor
{
    final PricePanel model;

    OrderPriceBinding(final PricePanel model)
    {
        this.model = model;
    }

    public double getFieldValue(final OrderDefault order)
    {
        return order.getAttribs().getLimitPrice();
    }

    public void setFieldValue(final OrderDefault order, final double price)
    {
        order.getAttribs().setLimitPrice(price);
    }

    /**
     * Returns whether the order price differs from the panel's reference value.
     */
    public boolean isFieldChanged(final OrderDefault order)
    {
        final double price = order.getAttribs().getLimitPrice();
        // Exact double comparison: any difference, however small, counts as changed.
        return price != PricePanel.referenceOf(model).getValue();
    }

    public boolean isFieldEnabled(final OrderDefault order)
    {
        return model.getSession().getPermissions().isEnabled(SelectorFeature.PRICE_FIELDS);
    }

}
