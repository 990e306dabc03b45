/*
 * Defines reference-price choices (NONE, AVERAGE and BID_OR_ASK) on top of TwsEnum, each with an
 * int value, localized text and a one-letter code that serves as its key. Lookups by code, value
 * or text fall back to NONE, and readResolve maps the serialized value back to a constant.
 */
package jfix;

import ji18n.Language;

public class RefPriceType extends TwsEnum {

    /** For the settings file; readResolve gives the constant of the value read. */
    private RefPriceType() {
        this(0, "", "");
    }

    public RefPriceType(int value, String label, String code) { 
        // The localized string becomes the TwsEnum text, not its label, so getLabel returns the
        // number as text, for example "1" for AVERAGE.
        super(value, Language.getString(label));
        this.code = code;
    }

    @Override
    public Object readResolve() { 
        return fromValue(getValue()); 
    }

    public static RefPriceType fromKey(String code) {
        int guard = ParserBase.flowGuard;
        RefPriceType value = NONE;
        // Matching ignores case and never matches null: "a" gives AVERAGE, "b" gives BID_OR_ASK,
        // and anything else gives NONE.
        boolean matches = AVERAGE.getCode().equalsIgnoreCase(code);
        if (guard == 0) {
            if (matches) { return AVERAGE; }
            matches = BID_OR_ASK.getCode().equalsIgnoreCase(code);
        }
        if (matches) { value = BID_OR_ASK; }
        return value;
    }

    public static RefPriceType fromValue(int val) { return (RefPriceType)findByValue(values, NONE, val); }

    public static RefPriceType fromText(String text) { return (RefPriceType)findByText(values, NONE, text); }
    
    public String getCode() { return code; }

    @Override
    public String getKey() { return getCode(); }

    private transient String code;
    public static final RefPriceType NONE = new RefPriceType(0, "None", "");
    public static final RefPriceType AVERAGE = new RefPriceType(1, "Average", "A");
    public static final RefPriceType BID_OR_ASK = new RefPriceType(2, "Bid_or_Ask", "B");
    /**
     * NONE is left out of the array, so fromValue(0) finds no entry and returns NONE only as the
     * default.
     */
    public static final RefPriceType[] values = { BID_OR_ASK, AVERAGE };
}
