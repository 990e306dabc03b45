package jextend;

/**
 * Holds the indicator factory of the extension that is installed, if any.
 */
public class IndicatorFactories {
    private static IndicatorFactory factory;

    /** The installed factory; null when no extension supplies indicators. */
    public static synchronized IndicatorFactory getFactory() {
        return factory;
    }

    public static synchronized void setFactory(IndicatorFactory indicatorFactory) {
        factory = indicatorFactory;
    }
}
