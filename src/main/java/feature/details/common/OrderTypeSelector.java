package feature.details.common;

import norrivio.attribs.holder.OrderTypeHolder;

/**
 * The order type as the details view offers it for choice: the order's own type, as
 * OrderTypeHolder reads it, listed among the order's attributes under the selector of the view.
 */
public class OrderTypeSelector extends OrderTypeHolder {
    public static final OrderTypeSelector INSTANCE = new OrderTypeSelector();
}
