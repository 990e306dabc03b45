package jfix;

import javax.swing.JComboBox;

import ji18n.Language;

/**
 * How long an order stays working (FIX 59).
 */
public class FixTimeInForce extends TwsEnum {

    private final transient String code;

    /** For the settings file; readResolve gives the constant of the value read. */
    private FixTimeInForce() {
        this(0, "", "");
    }

    private FixTimeInForce(int value, String label, String code) {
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

    public static FixTimeInForce fromValue(int val) {
        return (FixTimeInForce) findByValue(values, DAY, val);
    }

    /**
     * Matches the FIX value, ignoring case; anything else gives DAY.
     */
    public static FixTimeInForce fromCode(String code) {
        for (int i = 0; i < values.length; i++) {
            if (values[i].code.equalsIgnoreCase(code)) {
                return values[i];
            }
        }
        return DAY;
    }

    public static void fillCombo(JComboBox combo) {
        fillComboBox(values, combo);
    }

    /**
     * Matches the shown text, then the FIX value; anything else gives DAY.
     */
    public static FixTimeInForce fromString(String text) {
        FixTimeInForce tif = (FixTimeInForce) findByText(values, null, text);
        return tif != null ? tif : fromCode(text);
    }

    public static final FixTimeInForce DAY = new FixTimeInForce(0, "DAY", "0");
    public static final FixTimeInForce GTC = new FixTimeInForce(1, "GTC", "1");
    public static final FixTimeInForce OPG = new FixTimeInForce(2, "OPG", "2");
    public static final FixTimeInForce IOC = new FixTimeInForce(3, "IOC", "3");
    public static final FixTimeInForce FOK = new FixTimeInForce(4, "FOK", "4");
    public static final FixTimeInForce GTD = new FixTimeInForce(5, "GTD", "6");

    public static final FixTimeInForce[] values = { DAY, GTC, OPG, IOC, FOK, GTD };
}
