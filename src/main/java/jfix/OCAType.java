/*
 * Defines a fixed set of one-cancel-all group behaviours, each with a FIX string, a display name
 * and a numeric value; the constructors are private, so the three public constants are the only
 * instances. Lookups by index, by FIX field 6209 or by FIX string map input to a constant and fall
 * back to defaultType, which is reduceOnFillNonBlock. Only the FIX string is serialized, and
 * readResolve maps it back to the matching constant so the transient name and value are restored.
 */
package jfix;

import mivalia.Xmlable;

/**
 * One Cancel All type.
 */
public class OCAType implements Xmlable {
    private OCAType() {
    }

    private OCAType(String fixString, String displayName, int value) {
        this.m_fixString = fixString;
        this.displayName = displayName;
        this.value = value;
    }

    public String getFixString() {
        return m_fixString;
    }

    public int getValue() {
        return value;
    }

    /**
     * With flowGuard zero, a negative index or one past the end gives defaultType. Index 0 also
     * gives defaultType because values starts with it, so indexes 1 to 3 map to the constants
     * whose value fields equal them.
     */
    public static OCAType fromIndex(int index) {
        return (ParserBase.flowGuard == 0 && index < 0)
        ? defaultType
        : (index < values.length
            ? values[index]
            : defaultType);
    }

    public static OCAType fromField(FieldDecoder fieldDecoder) {
        // A missing field 6209 gives defaultType with no warning; a present field goes through
        // fromFixString.
        return (ParserBase.flowGuard == 0 && !fieldDecoder.hasField(6209))
                ? defaultType
                : fromFixString(fieldDecoder.getString(6209));
    }

    public static OCAType fromFixString(String fixString) {
        // Matching is exact and case-sensitive, and null never matches. An unknown string logs a
        // warning and returns defaultType, which is the same constant as reduceOnFillNonBlock.
        int guard = ParserBase.flowGuard;
        OCAType oca = defaultType;
        boolean b = cancelOnFillWBlock.getFixString().equals(fixString);
        if (guard == 0) {
            if (b) {
                return cancelOnFillWBlock;
            }
            b = reduceOnFillWBlock.getFixString().equals(fixString);
            if (b) {
                return reduceOnFillWBlock;
            }
            b = reduceOnFillNonBlock.getFixString().equals(fixString);
        }
        if (b) {
            oca = reduceOnFillNonBlock;
            if (guard == 0) {
                return oca;
            }
        }
        jutils.AdjustmentSettings.logWarning("can't recognize fix string for oca type [" + fixString + "]");
        return oca;
    }

    @Override
    public String toString() {
        return displayName;
    }

    private Object readResolve() {
        return fromFixString(m_fixString);
    }

    private String m_fixString;

    private transient String displayName;

    private transient int value;

    private static final long serialVersionUID = 1;

    public static final OCAType cancelOnFillWBlock = new OCAType("CancelOnFillWBlock", "Cancel on Fill with Block", 1);

    public static final OCAType reduceOnFillWBlock = new OCAType("ReduceOnFillWBlock", "Reduce on Fill with Block", 2);

    public static final OCAType reduceOnFillNonBlock = new OCAType("ReduceOnFillNonBlock", 
            "Reduce on Fill without Block", 3);

    public static final OCAType defaultType = reduceOnFillNonBlock;

    private static final OCAType values[] = {defaultType, cancelOnFillWBlock, reduceOnFillWBlock, reduceOnFillNonBlock};

    public String getTypeName() {
        return "OCAType";
    }

}
