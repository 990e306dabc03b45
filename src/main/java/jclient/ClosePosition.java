package jclient;

/**
 * Whether an order closes positions: not at all, one position, or several at once.
 */
public enum ClosePosition {
    NOT_POSITION_CLOSE,
    CLOSE_SINGLE_POSITION,
    CLOSE_MULTI_POSITIONS;

    public boolean isPositionClose() {
        return this != NOT_POSITION_CLOSE;
    }
}
