package feature.customerpanel;

/**
 * What a cell of the customer panel shows: a label and the component that shows the item's
 * values. The options of the configuration dialog create these.
 */
public interface DisplayItem {

    String getLabel();

    /**
     * A new component for this item in the given table; the context moves and removes the item.
     */
    ClearingComparator createComponent(ItemsListener listener, CustomerPanel2 table);
}
