package jfix;

import javax.swing.JComboBox;

import ji18n.Language;

/**
 * How commission is charged on an order. OBSOLETE is read from old settings only and is replaced by DEFAULT.
 */
public class FixCommissionPolicy extends TwsEnum {

    private final transient String code;

    /** For the settings file; readResolve gives the constant of the value read. */
    private FixCommissionPolicy() {
        this(0, "", "");
    }

    private FixCommissionPolicy(int value, String label, String code) {
        super(value, Language.getString(label));
        this.code = code;
    }

    /**
     * Only the value survives serialization, so the read object is swapped for the matching
     * constant.
     */
    @Override
    public Object readResolve() {
        FixCommissionPolicy policy = fromValue(getValue());
        return policy == OBSOLETE ? DEFAULT : policy;
    }

    /**
     * The FIX value of the constant.
     */
    public String getCode() {
        return code;
    }

    public static FixCommissionPolicy fromValue(int val) {
        return (FixCommissionPolicy) findByValue(values, DEFAULT, val);
    }

    /**
     * Matches the FIX value, ignoring case; anything else gives DEFAULT.
     */
    public static FixCommissionPolicy fromCode(String code) {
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

    /**
     * Fills the combo with the policies a user can pick; OBSOLETE is not offered.
     */
    public static void populate(JComboBox combo) {
        for (int i = 0; i < values.length; i++) {
            if (values[i] != OBSOLETE) {
                combo.addItem(values[i]);
            }
        }
    }

    public static final FixCommissionPolicy DEFAULT = new FixCommissionPolicy(0, "Default", "");
    public static final FixCommissionPolicy PER_SHARE = new FixCommissionPolicy(1, "Per_Share", "1");
    public static final FixCommissionPolicy PERCENT = new FixCommissionPolicy(2, "Percentage", "2");
    public static final FixCommissionPolicy ABSOLUTE = new FixCommissionPolicy(3, "Absolute", "3");
    public static final FixCommissionPolicy OBSOLETE = new FixCommissionPolicy(4, "Obsolete", "X");

    public static final FixCommissionPolicy[] values = { DEFAULT, PER_SHARE, PERCENT, ABSOLUTE, OBSOLETE };
}
