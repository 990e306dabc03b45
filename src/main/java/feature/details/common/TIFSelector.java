package feature.details.common;

import jclient.Order;

import jfix.FixTimeInForce;

import norrivio.attribs.holder.AttributeHolder;

import trader.common.tag.MenuTag;

/**
 * The time in force of an order as the details view offers it for choice: the order keeps it in a
 * field of its own, as the code of one of the FixTimeInForce values.
 */
public class TIFSelector extends AttributeHolder {
    public static final TIFSelector INSTANCE = new TIFSelector();

    public TIFSelector() {
        super(-1, null, null, -1, null, new MenuTag("TIF"));
    }

    /** The time in force of the order's code; DAY for a code that names none. */
    @Override
    public Object getOrderValue(Order order) {
        return FixTimeInForce.fromCode(String.valueOf(order.getTif()));
    }

    @Override
    public Object[] getChoices() {
        return FixTimeInForce.values;
    }
}
