package jfix;

import javax.swing.JComboBox;

import ji18n.Language;

/**
 * How an order is crossed (FIX cross type).
 */
public class FixCrossType extends TwsEnum {

    private final transient String code;

    /** For the settings file; readResolve gives the constant of the value read. */
    private FixCrossType() {
        this(0, "", "");
    }

    private FixCrossType(int value, String label, String code) {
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

    public static FixCrossType fromValue(int val) {
        return (FixCrossType) findByValue(values, NONE, val);
    }

    /**
     * Matches the FIX value, ignoring case; anything else gives NONE.
     */
    public static FixCrossType fromCode(String code) {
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

    public static final FixCrossType NONE = new FixCrossType(0, "None", "");
    public static final FixCrossType CROSS = new FixCrossType(1, "Cross", "1");
    public static final FixCrossType LIQUIDITY_CROSS = new FixCrossType(2, "Liquidity_Cross", "2");

    public static final FixCrossType[] values = { NONE, CROSS, LIQUIDITY_CROSS };
}
