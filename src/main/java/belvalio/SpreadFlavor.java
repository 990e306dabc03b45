package belvalio;

/**
 * The kind of spreads a spread trader builds: between futures months, or between options.
 */
public enum SpreadFlavor {
    FUTURES_SPREADS,
    OPTIONS_SPREADS
}
