package jclient;

import java.util.ArrayList;
import java.util.List;

/**
 * A batch of market data subscriptions, sent to the feed in one request.
 */
public class SubscriptionList {

    private final List items = new ArrayList();

    public void add(ContractOrder order) {
        items.add(order);
    }

    public Object get(int index) {
        return items.get(index);
    }

    public int size() {
        return items.size();
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    /** One line per subscription, for the log. */
    public String describe() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < items.size(); i++) {
            sb.append("  ").append(items.get(i)).append('\n');
        }
        return sb.toString();
    }
}
