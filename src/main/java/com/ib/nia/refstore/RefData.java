package com.ib.nia.refstore;

/**
 * Which set of reference data (dividends, interest, prices) a value belongs to: the default data
 * that the program receives, or the custom data that the user entered in its place.
 */
public enum RefData {
    DEFAULT,
    CUSTOM
}
