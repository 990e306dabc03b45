package feature.rss.reuters;

/**
 * Switches of the Reuters news links: whether they are read at all, and whether failures to read
 * a feed are logged (quiet mode keeps the log free of them).
 */
public final class ReutersLinks {

    private static volatile boolean enabled = true;
    private static volatile boolean quietMode;

    private ReutersLinks() {
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isDisabled() {
        return !enabled;
    }

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    public static boolean isQuietMode() {
        return quietMode;
    }

    public static void setQuietMode(boolean quiet) {
        quietMode = quiet;
    }
}
