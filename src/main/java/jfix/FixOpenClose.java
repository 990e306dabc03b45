package jfix;

import javax.swing.JComboBox;

import ji18n.Language;

/**
 * Whether an order opens or closes a position (FIX 77).
 */
public class FixOpenClose extends TwsEnum {

    private final transient String code;

    /** For the settings file; readResolve gives the constant of the value read. */
    private FixOpenClose() {
        this(0, "", "");
    }

    private FixOpenClose(int value, String label, String code) {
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
    public String getCode() {
        return code;
    }

    public static FixOpenClose fromValue(int val) {
        return (FixOpenClose) findByValue(values, NONE, val);
    }

    /**
     * Matches the FIX value, ignoring case; anything else gives NONE.
     */
    public static FixOpenClose fromCode(String code) {
        for (int i = 0; i < values.length; i++) {
            if (values[i].code.equalsIgnoreCase(code)) {
                return values[i];
            }
        }
        return NONE;
    }

    public static void fillCombo(JComboBox combo) {
        fillComboBox(values, combo);
    }

    public static final FixOpenClose NONE = new FixOpenClose(0, "None", "");
    public static final FixOpenClose OPEN = new FixOpenClose(1, "Open", "O");
    public static final FixOpenClose CLOSE = new FixOpenClose(2, "Close", "C");

    public static final FixOpenClose[] values = { NONE, OPEN, CLOSE };
}
