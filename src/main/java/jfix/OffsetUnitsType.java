package jfix;

import javax.swing.JComboBox;

import ji18n.Language;

/**
 * The unit of a price offset: ticks or an amount.
 */
public class OffsetUnitsType extends TwsEnum {

    private final transient String code;

    /** For the settings file; readResolve gives the constant of the value read. */
    private OffsetUnitsType() {
        this(0, "", "");
    }

    private OffsetUnitsType(int value, String label, String code) {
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

    public static OffsetUnitsType fromValue(int val) {
        return (OffsetUnitsType) findByValue(values, AMOUNT, val);
    }

    /**
     * Matches the FIX value, ignoring case; anything else gives AMOUNT.
     */
    public static OffsetUnitsType fromCode(String code) {
        for (int i = 0; i < values.length; i++) {
            if (values[i].code.equalsIgnoreCase(code)) {
                return values[i];
            }
        }
        return AMOUNT;
    }

    public static void fillCombo(JComboBox combo) {
        fillComboBox(values, combo);
    }

    public static OffsetUnitsType valueOf(int val) {
        return fromValue(val);
    }

    public int value() {
        return getValue();
    }

    public static final OffsetUnitsType AMOUNT = new OffsetUnitsType(0, "Amount", "A");
    public static final OffsetUnitsType TICKS = new OffsetUnitsType(1, "Ticks", "T");
    public static final OffsetUnitsType PERCENT = new OffsetUnitsType(2, "Percent", "P");

    public static final OffsetUnitsType[] values = { AMOUNT, TICKS, PERCENT };
}
