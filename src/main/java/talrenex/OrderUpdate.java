package talrenex;

import jfix.FixOrderState;
import norrivio.Attributes;
import syvivio.OrderTypes;

/**
 * The state of an order row as an update brings it to a ticker: the order type and price, the
 * close and bid, the order state, the row, and the slots (as text, or as names) with the order's
 * attributes.
 */
public interface OrderUpdate {

    OrderTypes getType();

    double getPrice();

    /** Double.MAX_VALUE while no close price is known. */
    double getClose();

    int getRow();

    double getBid();

    FixOrderState getState();

    /** The slots in the text form that SlotSet.parse reads; empty when the update names them instead. */
    String getSlotText();

    String getSlotNames();

    Attributes getAttributes();
}
