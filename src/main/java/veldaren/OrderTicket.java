package veldaren;

import java.awt.Component;
import java.awt.Font;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import ji18n.Language;
import jclient.AppContext;
import jclient.ShortSaleSlot;
import trader.common.document.AmountDocument;

/**
 * Asks the user for the short sale details of an order (see ShortSalePanel and ShortSaleDialog)
 * and keeps what one such ticket needs: the client, the locate items offered (those used
 * before, the latest first) and whether the size is checked and sent.
 */
public class OrderTicket {
    /** Locate items used in earlier tickets, the latest first. */
    private static final List recentItems = new ArrayList();
    private static final int MAX_ITEMS = 10;

    private final AppContext client;
    private final boolean sizeChecked;
    private final boolean quantitySent;
    private final boolean ruleEnabled;
    private final boolean alternateRule;

    OrderTicket(final AppContext client, final boolean sizeChecked, final boolean quantitySent,
            final boolean ruleEnabled, final boolean alternateRule) {
        this.client = client;
        this.sizeChecked = sizeChecked;
        this.quantitySent = quantitySent;
        this.ruleEnabled = ruleEnabled;
        this.alternateRule = alternateRule;
    }

    /**
     * Asks for the short sale details unless told not to. The options are read in order: the
     * first Boolean says whether to ask (a ticket that is not asked is confirmed), the second
     * whether the quantity is sent with the slot. The size source, when it is an OrderFields,
     * gives the size shown and checked.
     */
    public static boolean confirmShortSale(final Object context, final ShortSaleSlot slot, final Object sizeSource,
            final Object... options) {
        final boolean ask = booleanOption(options, 0, true);
        if (!ask) {
            return true;
        }
        return ask(context, slot, sizeSource instanceof OrderFields ? (OrderFields) sizeSource : null,
                booleanOption(options, 1, false), parentOf(options));
    }

    /**
     * Asks for the details of each slot of a combination in turn over the frame; the quantities
     * the slots hold are sent with them. True when the user confirms every slot, false at the
     * first one declined.
     */
    public static boolean confirmShortSale(final Frame frame, final ShortSaleSlot[] slots) {
        for (int i = 0; slots != null && i < slots.length; i++) {
            if (!ask(null, slots[i], null, true, frame)) {
                return false;
            }
        }
        return true;
    }

    /** A slot that is complete may be used as it is; otherwise the user is asked. */
    public static boolean isShortSaleAllowed(final Object context, final ShortSaleSlot slot, final OrderFields fields) {
        return slot.isComplete() || ask(context, slot, fields, false, null);
    }

    /** Asks for the details over the parent window; true when the user confirms. */
    public static boolean showShortSaleDialog(final Object context, final ShortSaleSlot slot, final Object sizeSource,
            final Component parent) {
        return ask(context, slot, sizeSource instanceof OrderFields ? (OrderFields) sizeSource : null, false, parent);
    }

    /**
     * Asks for the details when showTicket is set or the slot is not complete. Returns 1 when the
     * slot may be used and 0 when the user cancelled.
     */
    public static int showShortSaleTicket(final Object context, final ShortSaleSlot slot, final Object sizeSource,
            final boolean showTicket) {
        if (!showTicket && slot.isComplete()) {
            return 1;
        }
        return showShortSaleDialog(context, slot, sizeSource, null) ? 1 : 0;
    }

    private static boolean booleanOption(final Object[] options, final int n, final boolean missing) {
        int seen = 0;
        for (int i = 0; options != null && i < options.length; i++) {
            if (options[i] instanceof Boolean) {
                if (seen == n) {
                    return ((Boolean) options[i]).booleanValue();
                }
                seen++;
            }
        }
        return missing;
    }

    private static Component parentOf(final Object[] options) {
        for (int i = 0; options != null && i < options.length; i++) {
            if (options[i] instanceof Component) {
                return (Component) options[i];
            }
        }
        return null;
    }

    private static boolean ask(final Object context, final ShortSaleSlot slot, final OrderFields sizeSource,
            final boolean quantitySent, final Component parent) {
        final AppContext client = context instanceof AppContext ? (AppContext) context : AppContext.getInstance();
        final OrderTicket ticket = new OrderTicket(client, sizeSource != null, quantitySent, false, false);
        final AmountDocument sizeField = AmountDocument.createInteger(8, false);
        if (sizeSource != null && sizeSource.getQuantity() > 0) {
            sizeField.setText(Integer.toString(sizeSource.getQuantity()));
        }
        final Frame owner = parent == null ? null
                : parent instanceof Frame ? (Frame) parent : (Frame) SwingUtilities.getAncestorOfClass(Frame.class, parent);
        final ShortSaleDialog dialog = new ShortSaleDialog(owner, ticket, slot, sizeField);
        dialog.setVisible(true);
        if (dialog.isConfirmed() && slot.getShortType() == 2) {
            rememberItem(slot.getItem());
        }
        return dialog.isConfirmed();
    }

    /** Puts the item first in the recent items, once. */
    static void rememberItem(final String item) {
        if (item == null || item.trim().length() == 0) {
            return;
        }
        synchronized (recentItems) {
            recentItems.remove(item);
            recentItems.add(0, item);
            while (recentItems.size() > MAX_ITEMS) {
                recentItems.remove(recentItems.size() - 1);
            }
        }
    }

    /**
     * The texts of the ticket: row 0 the title, rows 1 and 2 the default and the item option;
     * column 0 is the ticket's wording, column 1 the shorter one of option lists.
     */
    static String[][] getLabels() {
        return new String[][] {
            { Language.get("Short_Sale"), Language.get("Short_Sale") },
            { Language.get("SSale_Default_Option"), Language.get("SSale_Default_Short") },
            { Language.get("SSale_Item_Option"), Language.get("SSale_Item_Short") } };
    }

    /** Shows the label in the ticket's font. */
    static void styleLabel(final JLabel label, final Font font) {
        if (font != null) {
            label.setFont(font);
        }
    }

    static AppContext getClient(final OrderTicket ticket) {
        return ticket.client;
    }

    static List getItems(final OrderTicket ticket) {
        synchronized (recentItems) {
            return new ArrayList(recentItems);
        }
    }

    static boolean isRuleEnabled(final OrderTicket ticket) {
        return ticket.ruleEnabled;
    }

    static boolean isAlternateRule(final OrderTicket ticket) {
        return ticket.alternateRule;
    }

    static boolean isSizeChecked(final OrderTicket ticket) {
        return ticket.sizeChecked;
    }

    static boolean isQuantitySent(final OrderTicket ticket) {
        return ticket.quantitySent;
    }
}
