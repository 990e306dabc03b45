package jconnection;

import jclient.ShortSaleSlot;

import jfix.FixMessage;

import jutils.AdjustmentSettings;

/**
 * Sends the short sale details that an order ticket collects (the slot: the security sold short,
 * the account, where the shares are borrowed, the short type and the rule) to the server over
 * the connection, with or without the quantity to locate.
 */
public class ShortSaleService {
    /** Message type of a short sale message: 'U' starts the user-defined FIX message types. */
    private static final char MSG_TYPE = 'U';

    private static final int TAG_ACCOUNT = 1;
    private static final int TAG_QUANTITY = 38;
    private static final int TAG_SYMBOL = 55;
    private static final int TAG_LOCATE_REQUIRED = 114;
    private static final int TAG_LOCATION = 5700;
    private static final int TAG_CODE = 6701;
    private static final int TAG_SOURCE = 6702;
    private static final int TAG_ITEM = 6703;
    private static final int TAG_SHORT_TYPE = 6704;
    private static final int TAG_RULE = 6705;
    private static final int TAG_MODE = 6706;

    /**
     * One short sale message: the fields of the slot, and the quantity when one is sent.
     */
    static class ShortSaleMessage extends FixMessage {
        private final ShortSaleSlot slot;
        private final int quantity;
        private final boolean hasQuantity;

        ShortSaleMessage(ShortSaleSlot slot, int quantity, boolean hasQuantity) {
            super(MSG_TYPE);
            this.slot = slot;
            this.quantity = quantity;
            this.hasQuantity = hasQuantity;
        }

        public void writeFields(StringBuffer sb) {
            appendTag(sb, TAG_SYMBOL, slot.getKey());
            appendTag(sb, TAG_ACCOUNT, slot.getAccount());
            appendTag(sb, TAG_LOCATE_REQUIRED, "Y");
            appendTag(sb, TAG_LOCATION, slot.getLocation());
            appendTag(sb, TAG_CODE, slot.getCode());
            appendTag(sb, TAG_SOURCE, slot.getSource());
            appendTag(sb, TAG_ITEM, slot.getItem());
            appendIntTag(sb, TAG_SHORT_TYPE, slot.getShortType());
            appendIntTag(sb, TAG_RULE, slot.getRule());
            appendIntTag(sb, TAG_MODE, slot.getMode());
            if (hasQuantity) {
                appendIntTag(sb, TAG_QUANTITY, quantity);
            }
        }

        public String toString() {
            return "ShortSale " + slot.getKey() + " " + slot.getAccount()
                + (hasQuantity ? " qty=" + quantity : "");
        }
    }

    private final BaseConnection connection;

    public ShortSaleService(BaseConnection connection) {
        this.connection = connection;
    }

    /**
     * Sends the slot without a quantity. False if it could not be sent.
     */
    public boolean sendSlot(ShortSaleSlot slot) {
        return send(new ShortSaleMessage(slot, 0, false));
    }

    /**
     * Sends the slot with the quantity to locate. False if it could not be sent.
     */
    public boolean sendQuantity(ShortSaleSlot slot, int quantity) {
        return send(new ShortSaleMessage(slot, quantity, true));
    }

    private boolean send(ShortSaleMessage message) {
        boolean sent = connection.send(message);
        if (!sent) {
            AdjustmentSettings.logError("Short sale info not sent: " + message);
        }
        return sent;
    }
}
