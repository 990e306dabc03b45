package jclient;

/**
 * Which price of the market data an order or algo price refers to. ABSOLUTE is a fixed price; the
 * others follow a figure of the market data, the user's trades, or the parent order, and an offset
 * may be added to them. Each type has a fixed code, under which order templates store it; the
 * update prices defaults (OrderSettings2) store a buy's limit price type as 0, the bid, and a
 * sell's as 1, the ask.
 */
public enum PriceType {
    NONE(2),
    ABSOLUTE(3),
    BID(0),
    ASK(1),
    BIDASK_MIDPOINT(4),
    LAST(5),
    CLOSE(6),
    LAST_OR_CLOSE(7),
    MARK_PRICE(8),
    VWAP(9),
    HISTORICAL_VOLATILITY(10),
    MOVING_VWAP(11),
    MOVING_AVG(12),
    EXP_MOVING_AVG(13),
    MY_LAST_TRADE(14),
    RELATIVE_TO_TRADED(15),
    RELATIVE_TO_POSITION(16),
    PARENT_ORDER_PRICE(17);

    /** The type an order price takes when none is chosen: a fixed price. */
    public static final PriceType DEFAULT = ABSOLUTE;

    private final int code;

    PriceType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /** The stored code of a type; null stores as NONE. */
    public static int valueOf(PriceType type) {
        return type == null ? NONE.code : type.code;
    }

    /** The type stored under a code; an unknown code reads as NONE. */
    public static PriceType valueOf(int code) {
        PriceType[] all = values();
        for (int i = 0; i < all.length; i++) {
            if (all[i].code == code) {
                return all[i];
            }
        }
        return NONE;
    }

    /**
     * A price that follows another figure, and so is given as an offset from it: every type
     * except NONE and ABSOLUTE.
     */
    public static boolean isRelative(PriceType type) {
        return type != null && type != NONE && type != ABSOLUTE;
    }
}
