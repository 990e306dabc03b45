package feature.details.order.composite;

import feature.details.common.BaseMessage;

import java.util.List;

import norrivio.algo.AlgoAttribute;

/**
 * Gives an algo parameter the value it starts with when an algorithm is applied to an order.
 */
public final class ClientFlags {

    private ClientFlags() {
    }

    /**
     * The value the order already holds for the parameter wins. Otherwise a parameter the user
     * does not set takes its default, or the first value of its list; one the user sets stays
     * empty.
     */
    public static void apply(BaseMessage from, AlgoAttribute att) {
        String held = from.getValue(att.getKey());
        if (held != null) {
            att.setValue(held);
            return;
        }
        if (att.isEnabled()) {
            return;
        }
        Object value = att.getDefaultValue();
        if (value == null) {
            List values = att.getValues(null);
            value = values.isEmpty() ? null : values.get(0);
        }
        att.setValue(value);
    }
}
