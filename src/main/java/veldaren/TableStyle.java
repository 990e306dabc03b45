package veldaren;

/**
 * The look of a profiled table: the default one, or the standard quote table look.
 */
public enum TableStyle {
    DEFAULT,
    STANDARD
}
