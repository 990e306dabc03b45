/*
 * Collects fixed string constants, both numeric text and letter codes, so callers compare against
 * shared values instead of repeating literals.
 */
package jfix;

/**
 * Hardcoded string codes.
 */
public class TradeCodes
{
    /**
     * Numeric codes are kept as text, so they are compared with equals against string field values
     * rather than parsed.
     */
    public static final String NEG_TWO = "-2";

    public static final String NEG_ONE = "-1";

    public static final String ZERO = "0";

    public static final String ONE = "1";

    public static final String TWO = "2";
    
    public static final String THREE = "3";

    public static final String FOUR = "4";
    
    public static final String E_CODE = "E";
    
    public static final String F_CODE = "F";
    
    public static final String V_CODE = "V";

    public static final String Q_CODE = "Q";
    
    public static final String FIVE = "5";
    
    public static final String B_CODE = "B";

    public static final String T_CODE = "T";
    
    public static final String TSL_CODE = "TSL";

    public static final String P_CODE = "P";
    
    public static final String K_CODE = "K";
    
    public static final String U_CODE = "U";

    public static final String A_CODE = "A";

    public static final String J_CODE = "J";
    
    public static final String LT_CODE = "LT";
    
    public static final String VO_CODE = "VO";

    /**
     * Holds the same text as TWO; as compile-time string constants both refer to one interned
     * instance, so either matches the same input.
     */
    public static final String TWO_ALT = "2";

    public static final String PO_CODE = "PO";
    
    public static final String TMIT_CODE = "TMIT";
    
    public static final String TLIT_CODE = "TLIT";
}
