package jfix;

import javax.swing.JComboBox;

import ji18n.Language;

/**
 * Whether an order was solicited.
 */
public class FixSolicitation extends TwsEnum {

    private final transient String code;

    /** For the settings file; readResolve gives the constant of the value read. */
    private FixSolicitation() {
        this(0, "", "");
    }

    private FixSolicitation(int value, String label, String code) {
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

    public static FixSolicitation fromValue(int val) {
        return (FixSolicitation) findByValue(values, NONE, val);
    }

    /**
     * Matches the FIX value, ignoring case; anything else gives NONE.
     */
    public static FixSolicitation fromCode(String code) {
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

    public static final FixSolicitation NONE = new FixSolicitation(0, "None", "");
    public static final FixSolicitation SOLICITED = new FixSolicitation(1, "Solicited", "Y");
    public static final FixSolicitation UNSOLICITED = new FixSolicitation(2, "Unsolicited", "N");

    public static final FixSolicitation[] values = { NONE, SOLICITED, UNSOLICITED };
}
