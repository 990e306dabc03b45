package trader.order.entry;

import jclient.Order;

import jutils.NumberSpinner;

import trader.common.FilterException;
import trader.common.composite.ComponentElement;
import trader.common.tag.Tags;

/**
 * The quantity section of the order entry window: the size of the order, which the other sections
 * and the profiles read through the window.
 */
public class QuoteModel extends EntryFlags {

    /** The place of the section in the order entry layout. */
    public static final ComponentElement quoteElement = new ComponentElement("quantity", Tags.QUANTITY.getText(), Tags.QUANTITY.getText());

    private final NumberSpinner sizeField = new NumberSpinner(7);

    public QuoteModel(OrderEntryContext context) {
        super(context, quoteElement);
        add(createLabeledRow(Tags.QUANTITY, sizeField));
    }

    public NumberSpinner getSizeField() {
        return sizeField;
    }

    public void loadFromOrder() {
        sizeField.setValue(getOrder().getQuantity());
    }

    public void onFieldChanged(int field) {
        sizeField.setEnabled(isEditable());
    }

    public void validateEntry() throws FilterException {
        if (sizeField.getValue().intValue() <= 0)
            throw new FilterException(Tags.INVALID_QUANTITY.getText(), sizeField);
    }

    public void saveToOrder() throws FilterException {
        validateEntry();
        Order order = getOrder();
        order.setQuantity(sizeField.getValue().intValue());
    }
}
