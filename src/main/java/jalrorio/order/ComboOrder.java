package jalrorio.order;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import jclient.ShortSaleSlot;

/**
 * What a combination order keeps per leg: the order code of each leg (open or close, short sale
 * choice), the short sale slots of each account, and the legs' volatilities. The status tells
 * whether the combination parts were sent ('0' not yet).
 */
public class ComboOrder {
    private char status = '0';
    private int[] orderCodes;
    private final Map shortSaleSlots = new HashMap();
    private LegVolatilities legVolatilities;

    public ComboOrder(int legCount) {
        orderCodes = new int[legCount];
    }

    /** A copy with its own codes, slots and volatilities; null for null. */
    public static ComboOrder copy(ComboOrder other) {
        if (other == null) {
            return null;
        }
        ComboOrder copy = new ComboOrder(other.orderCodes.length);
        copy.status = other.status;
        copy.orderCodes = other.orderCodes.clone();
        for (Iterator it = other.shortSaleSlots.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            ShortSaleSlot[] slots = (ShortSaleSlot[]) e.getValue();
            ShortSaleSlot[] cloned = new ShortSaleSlot[slots.length];
            for (int i = 0; i < slots.length; i++) {
                cloned[i] = slots[i] == null ? null : (ShortSaleSlot) slots[i].clone();
            }
            copy.shortSaleSlots.put(e.getKey(), cloned);
        }
        copy.legVolatilities = other.legVolatilities == null ? null : other.legVolatilities.copy();
        return copy;
    }

    public char getStatus() {
        return status;
    }

    public void setStatus(char status) {
        this.status = status;
    }

    public int[] getOrderCodes() {
        return orderCodes;
    }

    public void setOrderCode(int leg, int code) {
        orderCodes[leg] = code;
    }

    /** The short sale slots of the account, one per leg; all empty for an unknown account. */
    public ShortSaleSlot[] getShortSaleSlots(String account) {
        ShortSaleSlot[] slots = (ShortSaleSlot[]) shortSaleSlots.get(account);
        return slots != null ? slots : new ShortSaleSlot[orderCodes.length];
    }

    public void setShortSaleSlots(String account, ShortSaleSlot[] slots) {
        shortSaleSlots.put(account, slots);
    }

    public LegVolatilities getLegVolatilities() {
        return legVolatilities;
    }

    public void setLegVolatilities(LegVolatilities legVolatilities) {
        this.legVolatilities = legVolatilities;
    }
}
