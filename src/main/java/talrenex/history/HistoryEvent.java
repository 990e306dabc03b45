package talrenex.history;

import jclient.Order;

/**
 * One entry of an order's history: what happened to the order, and when.
 */
public class HistoryEvent {

    private final Order order;
    private final String text;
    private final long time;

    public HistoryEvent(Order order, String text, long time) {
        this.order = order;
        this.text = text;
        this.time = time;
    }

    public Order getOrder() {
        return order;
    }

    public String getText() {
        return text;
    }

    public long getTime() {
        return time;
    }

    public String toString() {
        return time + " " + text;
    }
}
