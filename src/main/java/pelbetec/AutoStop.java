package pelbetec;

/**
 * The orders attached to an order that a hotkey creates: none, a stop (auto stop) or a profit
 * taker and a stop together (bracket).
 */
public enum AutoStop {
    NONE,
    AUTO_STOP_DEFAULT,
    AUTO_STOP_STOP,
    AUTO_STOP_LMT,
    AUTO_TRAILING_STOP,
    ADJUSTABLE_STOP,
    BRACKET_DEFAULT,
    BRACKET_STOP,
    BRACKET_STOP_LMT;

    /**
     * True for the bracket kinds, which attach a profit taker as well as a stop.
     */
    public boolean hasBrackets() {
        return this == BRACKET_DEFAULT || this == BRACKET_STOP || this == BRACKET_STOP_LMT;
    }

    /**
     * True when a stop order is attached.
     */
    public boolean hasStops() {
        return this != NONE;
    }
}
