package feature.messages;

import java.awt.Component;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ji18n.Language;

/**
 * The messages and questions of the client, each with its own "do not show again" flag. While a
 * message is switched off, a question is not asked and the answer given last time stands.
 */
public class MessageFlags extends Messages {

    public static final MessageFlags ALGO_REACTIVATE = new MessageFlags("Msg_ALGO_REACTIVATE");
    public static final MessageFlags AUTO_RECOVERY = new MessageFlags("Msg_AUTO_RECOVERY");
    public static final MessageFlags CLOSE_ALL_NON_BASE = new MessageFlags("Msg_CLOSE_ALL_NON_BASE");
    public static final MessageFlags CLOSE_CURRENCY_POSITION = new MessageFlags("Msg_CLOSE_CURRENCY_POSITION");
    public static final MessageFlags CLOSE_POSITIONS = new MessageFlags("Msg_CLOSE_POSITIONS");
    public static final MessageFlags COLUMNS_MODIFIED = new MessageFlags("Msg_COLUMNS_MODIFIED");
    public static final MessageFlags CONFIRM_ALERT = new MessageFlags("Msg_CONFIRM_ALERT");
    public static final MessageFlags CONFIRM_ALERTS = new MessageFlags("Msg_CONFIRM_ALERTS");
    public static final MessageFlags CONFIRM_DESTINATION_CHANGE = new MessageFlags("Msg_CONFIRM_DESTINATION_CHANGE");
    public static final MessageFlags CONFIRM_TRANSMIT_ALL = new MessageFlags("Msg_CONFIRM_TRANSMIT_ALL");
    public static final MessageFlags INSTANCE = new MessageFlags("Msg_INSTANCE");
    public static final MessageFlags INSTRUMENT_CHANGE = new MessageFlags("Msg_INSTRUMENT_CHANGE");
    public static final MessageFlags MANDATORY_CAP_EXCHANGES = new MessageFlags("Msg_MANDATORY_CAP_EXCHANGES");
    public static final MessageFlags MARKET_CAP_TYPES = new MessageFlags("Msg_MARKET_CAP_TYPES");
    public static final MessageFlags MARKET_DATA_STOPPED = new MessageFlags("Msg_MARKET_DATA_STOPPED");
    public static final MessageFlags ORDER_FLAG = new MessageFlags("Msg_ORDER_FLAG");
    public static final MessageFlags ORDER_PROMPT = new MessageFlags("Msg_ORDER_PROMPT");
    public static final MessageFlags ORIGIN_ACCESS = new MessageFlags("Msg_ORIGIN_ACCESS");
    public static final MessageFlags ORIGIN_CHANGE_ALLOWED = new MessageFlags("Msg_ORIGIN_CHANGE_ALLOWED");
    public static final MessageFlags PIN_CONFIRMATION = new MessageFlags("Msg_PIN_CONFIRMATION");
    public static final MessageFlags PORTFOLIO_MANAGER = new MessageFlags("Msg_PORTFOLIO_MANAGER");
    public static final MessageFlags PRICE_OUT_OF_VIEW = new MessageFlags("Msg_PRICE_OUT_OF_VIEW");
    public static final MessageFlags REGION_RECOVERED = new MessageFlags("Msg_REGION_RECOVERED");
    public static final MessageFlags REGION_UNAVAILABLE = new MessageFlags("Msg_REGION_UNAVAILABLE");
    public static final MessageFlags SAVE_ALIASES = new MessageFlags("Msg_SAVE_ALIASES");
    public static final MessageFlags SUBSCRIBE_ALL = new MessageFlags("Msg_SUBSCRIBE_ALL");
    public static final MessageFlags TICKER_DROP = new MessageFlags("Msg_TICKER_DROP");
    public static final MessageFlags TOO_MANY_ITEMS = new MessageFlags("Msg_TOO_MANY_ITEMS");
    public static final MessageFlags TYPE_6_NEWS = new MessageFlags("Msg_TYPE_6_NEWS");
    public static final MessageFlags TYPE_7_NEWS = new MessageFlags("Msg_TYPE_7_NEWS");
    public static final MessageFlags UNDERLYER_INSERT = new MessageFlags("Msg_UNDERLYER_INSERT");
    public static final MessageFlags VERSION_NOTICE = new MessageFlags("Msg_VERSION_NOTICE");
    public static final MessageFlags addGraphMessage = new MessageFlags("Msg_addGraphMessage");
    public static final MessageFlags compressedView = new MessageFlags("Msg_compressedView");
    public static final MessageFlags marketDataReject = new MessageFlags("Msg_marketDataReject");
    public static final MessageFlags CLOSE_MODIFIED_ALERT = new MessageFlags("Msg_CLOSE_MODIFIED_ALERT");
    public static final MessageFlags CLOSE_MODIFIED_ALERTS = new MessageFlags("Msg_CLOSE_MODIFIED_ALERTS");

    /** Whether the stock borrow and lend blink types that are not always available may be chosen. */
    public static final MessageFlags SLB_BLINK_TYPES = new MessageFlags("Msg_SLB_BLINK_TYPES");

    /** Route flag bits an order must carry to be submitted again by the blotter. */
    public static final MessageFlags ROUTE_FLAGS = new MessageFlags("Msg_ROUTE_FLAGS", 0x1);

    private final int mask;
    private boolean enabled = true;
    private boolean selected = true;

    public MessageFlags(String key) {
        this(key, 0);
    }

    public MessageFlags(String key, int mask) {
        super(key, false);
        this.mask = mask;
    }

    /** Whether the message is shown; false once the user switched it off. */
    public synchronized boolean isEnabled() {
        return enabled;
    }

    public synchronized void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isDisabled() {
        return !isEnabled();
    }

    /** The answer the user gave last time; it stands while the message is switched off. */
    public synchronized boolean isSelected() {
        return selected;
    }

    public synchronized void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSet() {
        return isSelected();
    }

    /** Same as isSet; the context the caller holds does not change the answer. */
    public boolean isSet(Object context) {
        return isSelected();
    }

    /** Whether the session is granted what this flag guards: the answer given for it. */
    public boolean isGranted(Object session) {
        return session != null && isSelected();
    }

    /** True when the flags hold every bit of this message's mask. */
    public boolean matches(int flags) {
        return (flags & mask) == mask;
    }

    /** Drops the pending state, as when the dialog that showed the message went away. */
    public void clear() {
        dialogClosed();
    }

    public Message getMessage() {
        return new Message(getKey());
    }

    public boolean confirm() {
        return ask(null, Language.get(getKey()));
    }

    public boolean confirm(String text) {
        return ask(null, text);
    }

    public boolean confirm(String[] args) {
        return ask(null, Language.get(getKey(), args));
    }

    public boolean confirm(Component parent) {
        return ask(parent, Language.get(getKey()));
    }

    public boolean confirmWith(Component parent, String[] args) {
        return ask(parent, Language.get(getKey(), args));
    }

    public boolean ask() {
        return confirm();
    }

    /**
     * Asks the yes/no question unless the message is switched off; the answer is kept and
     * returned again while it is off.
     */
    protected boolean ask(Component parent, String text) {
        if (!isEnabled()) {
            return isSelected();
        }
        dialogOpened();
        try {
            int answer = JOptionPane.showConfirmDialog(parent, text, Language.get("Confirm"),
                    JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
            setSelected(answer == JOptionPane.YES_OPTION);
        } finally {
            dialogClosed();
        }
        return isSelected();
    }

    public void show() {
        showAt(null, null);
    }

    public void show(String[] args) {
        showAt(null, args);
    }

    public void show(Component parent) {
        showAt(parent, null);
    }

    /** Shows the message, with its arguments, unless it is switched off. */
    public void showAt(Component parent, String[] args) {
        if (!isEnabled()) {
            return;
        }
        String text = args == null ? Language.get(getKey()) : Language.get(getKey(), args);
        dialogOpened();
        try {
            JOptionPane.showMessageDialog(parent, text, Language.get("Message"), JOptionPane.INFORMATION_MESSAGE);
        } finally {
            dialogClosed();
        }
    }

    /** Shows a text later on the event thread, without waiting for it, unless switched off. */
    public void post(final String text) {
        if (!isEnabled()) {
            return;
        }
        dialogOpened();
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                try {
                    JOptionPane.showMessageDialog(null, text, Language.get("Message"), JOptionPane.INFORMATION_MESSAGE);
                } finally {
                    dialogClosed();
                }
            }
        });
    }

    /** Lets the user pick one of the choices; null if cancelled or the message is off. */
    public Object showChoice(Object[] choices, String text) {
        if (!isEnabled() || choices == null || choices.length == 0) {
            return null;
        }
        dialogOpened();
        try {
            return JOptionPane.showInputDialog(null, text, Language.get(getKey()),
                    JOptionPane.QUESTION_MESSAGE, null, choices, choices[0]);
        } finally {
            dialogClosed();
        }
    }

    /** Hands the data to the registered message handlers; returns how many received it. */
    public int send(Object data) {
        return MessageRouter.INSTANCE.route(this, data);
    }
}
