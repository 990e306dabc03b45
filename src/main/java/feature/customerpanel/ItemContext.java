package feature.customerpanel;

/**
 * What a cell of the customer panel may do to the item list it shows: move its item, find the
 * item after it, and remove it.
 */
public interface ItemContext {

    /**
     * Moves item1 in front of item2; a null item2 moves it to the end.
     */
    void moveItem(CustomerItem item1, CustomerItem item2);

    /**
     * The item of the cell after the given one, or null.
     */
    CustomerItem findItem(ClearingComparator comparator);

    void removeItem(CustomerItem item);
}
