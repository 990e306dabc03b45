package veldaren.plaf;

/**
 * Text styles of borders and headers.
 */
public enum Styles {
    /** A section title. */
    TITLE
}
