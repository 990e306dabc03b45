package feature.oats.enums;

import trader.common.tag.MenuTag;
import trader.common.tag.Tags;

/**
 * The constructors are private, so the constants below are the only instances and sides can be
 * compared with ==.
 */
public class Side extends OatsEnum
{
    public static final Side NONE = new Side("?", "None");
    public static final Side BUY = new Side("B", Tags.SIDE_BUY);
    public static final Side SELL_LONG = new Side("SL", Tags.SIDE_SELL_LONG);
    public static final Side SELL_SHORT = new Side("SS", Tags.SIDE_SELL_SHORT);
    public static final Side SELL_SHORT_EXEMPT = new Side("SX", Tags.SIDE_SELL_SHORT_EXEMPT);

    /**
     * NONE is left out, so lookups never match it and it is not listed with the real sides.
     */
    public static final Side[] ALL = {
        BUY,
        SELL_LONG,
        SELL_SHORT,
        SELL_SHORT_EXEMPT
    };

    /** For values read from a report; readResolve turns them into the constants. */
    private Side()
    {
    }

    /** Creates a new Side object. */
    private Side(String key, MenuTag displayName)
    {
        this(key, displayName.getText());
    }

    /** Creates a new Side object. */
    private Side(String key, String displayName)
    {
        super(key, displayName);
    }

    /** Looks up a side by its key, NONE if there is no match. */
    public static Side findByKey(String key)
    {
        // A key of "?" matches nothing in ALL, so it also gives NONE.
        return (Side) lookup(ALL, NONE, key);
    }

    /** Convert a <CODE>Side</CODE> object into its OATS character code.
     * Anything other than BUY, SELL_LONG and SELL_SHORT maps to '1'.
     *
     * @param side The object to convert.
     *
     * @return The character code.
     */
    public static char toCode(Side side)
    {
        // Round trip: fromCode(toCode(s)) returns s for BUY, SELL_LONG and SELL_SHORT, but
        // SELL_SHORT_EXEMPT and NONE come back as BUY.
        if (side == Side.BUY) return '1';
        if (side == Side.SELL_LONG) return '2';
        if (side == Side.SELL_SHORT) return '5';

        return '1';
    }

    /** Convert an OATS character code into a
     * <CODE>Side</CODE> object. Unknown codes give BUY.
     *
     * @param c The character to convert.
     *
     * @return The object representation.
     */
    public static Side fromCode(char c)
    {
        switch (c)
        {
            case '1':
                return BUY;

            case '2':
                return SELL_LONG;

            case '5':
                return SELL_SHORT;

            default:
                return BUY;
        }
    }

    /**
     * Convert a buy flag and a character code into a <code>Side</code>.
     * With <code>buyFlag</code> set, '1' and unknown codes give BUY,
     * '2' gives SELL_LONG and '5' gives SELL_SHORT. Without it, '1' and
     * unknown codes give SELL_LONG, '2' and '5' give BUY.
     *
     * @param buyFlag Set if this is a buy trade.
     * @param sellLongFlag The character code.
     *
     * @return The side.
     */
    public static Side fromFlag(boolean buyFlag, char sellLongFlag)
    {
        // For example, fromFlag(false, '5') gives BUY, while fromCode('5') gives SELL_SHORT.
        switch (sellLongFlag)
        {
            case '1':
                return buyFlag ? BUY : SELL_LONG;

            case '2':
                return buyFlag ? SELL_LONG : BUY;

            case '5':
                return buyFlag ? SELL_SHORT : BUY;

            default:
                return buyFlag ? BUY : SELL_LONG;
        }
    }
}
