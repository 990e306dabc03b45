package veldaren;

import syvivio.OrderTypeInfo;
import syvivio.OrderTypes;

/**
 * Combo box of order types. Without a selection the order type is OrderTypes.NONE.
 */
public class OrderTypeEditor extends ComboEditor {
    public OrderTypeEditor() {
        super();
    }

    /** A combo holding the given types. */
    public OrderTypeEditor(final Object... types) {
        super(types);
    }

    /** Offers the types of the list, keeping the selected type when it is among them. */
    public void setTypes(final OrderTypeInfo types) {
        setItems(types);
    }

    /**
     * Offers the types of the list and selects the one at index, or the given item when index
     * is negative (see ComboEditor.setChoices).
     */
    public void setTypes(final OrderTypeInfo types, final int index, final Object selected) {
        setChoices(types.toArray(), index, selected);
    }

    /** Offers the types an order may take, keeping its selected type when it is among them. */
    public void setOrderType(final OrderTypeInfo types) {
        setTypes(types);
    }

    /** The selected type, or OrderTypes.NONE when nothing or no type is selected. */
    public OrderTypes getOrderType() {
        final Object selected = getSelectedItem();
        return selected instanceof OrderTypes ? (OrderTypes) selected : OrderTypes.NONE;
    }

    /** The selected type, or null when nothing or no type is selected. */
    public OrderTypes getSelectedType() {
        final Object selected = getSelectedItem();
        return selected instanceof OrderTypes ? (OrderTypes) selected : null;
    }

    /**
     * Selects the type. A type that the combo does not hold clears the selection, so NONE shows
     * as no selection.
     */
    public void setOrderType(final OrderTypes type) {
        if (containsItem(this, type)) {
            setSelectedItem(type);
        } else {
            setSelectedIndex(-1);
        }
    }

    /** Selects the type when the combo holds it; otherwise the selection stays. */
    public void selectType(final OrderTypes type) {
        if (containsItem(this, type)) {
            setSelectedItem(type);
        }
    }

    /** Offers the type too, adding it when the combo does not hold it; the selection stays. */
    public void include(final OrderTypes type) {
        if (!containsItem(this, type)) {
            addItem(type);
        }
    }
}
