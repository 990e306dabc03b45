package feature.customerpanel;

import java.util.ArrayList;

import mivalia.DontObfuscate;
import mivalia.ListOfXmlables;

/**
 * The persisted items of the customer panel, in the order they are shown.
 */
public class ListOfCustomerItem extends ArrayList implements ListOfXmlables, DontObfuscate {

    public CustomerItem get(int i) {
        return (CustomerItem) super.get(i);
    }

    /**
     * Drops the entries a load could not restore, so every entry is an item.
     */
    public void initDefaults() {
        for (int i = size() - 1; i >= 0; i--) {
            if (!(super.get(i) instanceof CustomerItem))
                remove(i);
        }
    }

    /**
     * Moves the item at from so that it lands before the one that was at to, as CustomerPanel2
     * moves its components; a negative to appends it. An index out of range or equal indexes
     * give false and leave the list as it is.
     */
    public boolean moveItem(int from, int to) {
        if (from < 0 || from >= size() || from == to)
            return false;
        Object item = remove(from);
        if (to < 0)
            add(item);
        else if (from < to)
            add(to - 1, item);
        else
            add(to, item);
        return true;
    }

    /**
     * A new list holding the same items, so the copy can be edited apart from this one.
     */
    public ListOfCustomerItem copy() {
        ListOfCustomerItem items = new ListOfCustomerItem();
        items.addAll(this);
        return items;
    }
}
