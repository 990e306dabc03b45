package jclient;

import java.util.ArrayList;
import java.util.List;

/**
 * An editor of a list of contracts: while a contract is on the list, the editor is attached to
 * it as an insert listener (OwnerWrapper), so the contract's data stay subscribed.
 */
class ListEditor {

    private final List<Instrument2> items = new ArrayList<Instrument2>();

    private final InsertListener user = new OwnerWrapper(this);

    void add(Instrument2 item) {
        if (!items.contains(item)) {
            items.add(item);
            item.addInsertListener(user);
        }
    }

    void remove(Instrument2 item) {
        if (items.remove(item)) {
            item.removeInsertListener(user);
        }
    }

    List<Instrument2> getItems() {
        return new ArrayList<Instrument2>(items);
    }
}
