/*
 * Defines volatility choices (NONE, DAILY and ANNUAL) with codes "", "D" and "A", built on TwsEnum
 * the same way as RefPriceType, with localized text and the code as the key. readResolve maps the
 * serialized value back to a constant.
 */
package jfix;

import ji18n.Language;

public class VolType extends TwsEnum
{

    /** For the settings file; readResolve gives the constant of the value read. */
    private VolType()
    {
        this(0, "", "");
    }

    private VolType(int val, String label, String code)
    {
        // The localized string becomes the TwsEnum text, so getLabel returns the numeric value as
        // text.
        super(val, Language.getString(label));
        this.code = code;
    }

    @Override
    public Object readResolve()
    {
        return fromValue(getValue());
    }

    public static VolType fromKey(String code)
    {
        int guard = ParserBase.flowGuard;
        VolType vt = null;
        // Matching ignores case: "d" gives DAILY and "a" gives ANNUAL. Unmatched input, null
        // included, returns null, unlike fromValue and fromText, which fall back to NONE.
        boolean matches = DAILY.getCode().equalsIgnoreCase(code);
        if (guard == 0)
        {
            if (matches)
            {
                return DAILY;
            }
            matches = ANNUAL.getCode().equalsIgnoreCase(code);
        }
        if (matches)
        {
            vt = ANNUAL;
        }

        return vt;
    }

    public static VolType fromValue(int val)
    {
        return (VolType)findByValue(values, NONE, val);
    }

    public static VolType fromText(String code)
    {
        return (VolType)findByText(values, NONE, code);
    }

    public String getCode()
    {
        return code;
    }

    @Override
    public String getKey()
    {
        return getCode();
    }

    private transient String code;

    public static final VolType NONE = new VolType(0, "None", "");

    public static final VolType DAILY = new VolType(1, "Daily", "D");

    public static final VolType ANNUAL = new VolType(2, "Annual", "A");

    /**
     * NONE is left out of the array and ANNUAL comes first, so value and text lookups return NONE
     * only as their default.
     */
    public static final VolType values[] = {
        ANNUAL, DAILY
    };

}
