package feature.details.common;

import jclient.Order;

import norrivio.algo.AlgoAttribute;
import norrivio.algo.AlgoStrategy;

/**
 * The algo parameter values an order carries, as they are sent with it: values given before are
 * read back from here, and a parameter that gets its value is kept here.
 */
public class BaseMessage {

    private final Order order;

    public BaseMessage(Order order) {
        this.order = order;
    }

    /** The value the order holds for the parameter of the key, or null where it holds none. */
    public String getValue(String key) {
        return getStrategy().getValue(key);
    }

    /** Keeps the attribute's value with the order; an attribute without a value drops the key. */
    public void addAttribute(AlgoAttribute att) {
        Object value = att.getValue();
        getStrategy().setValue(att.getKey(), value == null ? null : value.toString());
    }

    private AlgoStrategy getStrategy() {
        return order.getAlgoStrategy();
    }
}
