package jfix;

import javax.swing.JComboBox;

import ji18n.Language;

/**
 * Which prices trigger a stop or conditional order.
 */
public class FixTriggerMethod extends TwsEnum {

    private final transient String code;

    /** For the settings file; readResolve gives the constant of the value read. */
    private FixTriggerMethod() {
        this(0, "", "");
    }

    private FixTriggerMethod(int value, String label, String code) {
        super(value, Language.getString(label));
        this.code = code;
    }

    /**
     * Only the value survives serialization, so the read object is swapped for the matching
     * constant.
     */
    @Override
    public Object readResolve() {
        return fromValue(getValue());
    }

    /**
     * The FIX value of the constant.
     */
    public String getFixValue() {
        return code;
    }

    public static FixTriggerMethod fromValue(int val) {
        return (FixTriggerMethod) findByValue(values, DEFAULT, val);
    }

    /**
     * Matches the FIX value, ignoring case; anything else gives DEFAULT.
     */
    public static FixTriggerMethod fromCode(String code) {
        for (int i = 0; i < values.length; i++) {
            if (values[i].code.equalsIgnoreCase(code)) {
                return values[i];
            }
        }
        return DEFAULT;
    }

    public static void fillCombo(JComboBox combo) {
        fillComboBox(values, combo);
    }

    public int getCode() {
        return getValue();
    }

    /**
     * The methods named by a comma-separated list of values; an empty key gives all of them.
     */
    public static TwsEnum[] valuesFor(String key) {
        if (key == null || key.trim().length() == 0) {
            return values;
        }
        String[] parts = key.split(",");
        java.util.ArrayList list = new java.util.ArrayList();
        for (int i = 0; i < parts.length; i++) {
            try {
                FixTriggerMethod m = fromValue(Integer.parseInt(parts[i].trim()));
                if (!list.contains(m)) {
                    list.add(m);
                }
            } catch (NumberFormatException e) {
                // a value that is not a number names no method
            }
        }
        return (TwsEnum[]) list.toArray(new TwsEnum[list.size()]);
    }

    /**
     * Forex trades have no last price, so cash exchanges offer only the bid/ask based methods.
     */
    public static TwsEnum[] getTriggerMethods(String exchange) {
        if (Exchanges.isForex(exchange)) {
            return new TwsEnum[] { DEFAULT, DOUBLE_BID_ASK, BID_ASK, MIDPOINT };
        }
        return values;
    }

    public static Object[] forType(InstrumentType type) {
        if (type == InstrumentType.CASH) {
            return new Object[] { DEFAULT, DOUBLE_BID_ASK, BID_ASK, MIDPOINT };
        }
        return values;
    }

    public static final FixTriggerMethod DEFAULT = new FixTriggerMethod(0, "Default", "0");
    public static final FixTriggerMethod DOUBLE_BID_ASK = new FixTriggerMethod(1, "Double_Bid_Ask", "1");
    public static final FixTriggerMethod LAST = new FixTriggerMethod(2, "Last", "2");
    public static final FixTriggerMethod DOUBLE_LAST = new FixTriggerMethod(3, "Double_Last", "3");
    public static final FixTriggerMethod BID_ASK = new FixTriggerMethod(4, "Bid_Ask", "4");
    public static final FixTriggerMethod LAST_OR_BID_ASK = new FixTriggerMethod(5, "Last_or_Bid_Ask", "5");
    public static final FixTriggerMethod MIDPOINT = new FixTriggerMethod(6, "Midpoint", "6");

    public static final FixTriggerMethod[] values = { DEFAULT, DOUBLE_BID_ASK, LAST, DOUBLE_LAST, BID_ASK, LAST_OR_BID_ASK, MIDPOINT };
}
