package veldaren;

/**
 * What a trading table lists, so the table code can tell the order tables apart.
 */
public enum TableKind {
    ORDERS
}
