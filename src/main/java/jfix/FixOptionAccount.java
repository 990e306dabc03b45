package jfix;

import javax.swing.JComboBox;

import ji18n.Language;

/**
 * The account type an option order is booked to (customer or firm).
 */
public class FixOptionAccount extends TwsEnum {

    private final transient String code;

    /** For the settings file; readResolve gives the constant of the value read. */
    private FixOptionAccount() {
        this(0, "", "");
    }

    private FixOptionAccount(int value, String label, String code) {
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

    public static FixOptionAccount fromValue(int val) {
        return (FixOptionAccount) findByValue(values, NONE, val);
    }

    /**
     * Matches the FIX value, ignoring case; anything else gives NONE.
     */
    public static FixOptionAccount fromCode(String code) {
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

    /**
     * The option account for the account type code of an order, NONE when there is none.
     */
    public static FixOptionAccount from(String accountType) {
        return fromCode(accountType);
    }

    public static final FixOptionAccount NONE = new FixOptionAccount(0, "None", "");
    public static final FixOptionAccount CUSTOMER = new FixOptionAccount(1, "Customer", "0");
    public static final FixOptionAccount FIRM = new FixOptionAccount(2, "Firm", "1");

    public static final FixOptionAccount[] values = { NONE, CUSTOMER, FIRM };
}
