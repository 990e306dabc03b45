package pelbetec.order;

/**
 * The side of the positions that a reverse position action works on.
 */
public enum PositionType {
    LONG, SHORT, ALL
}
