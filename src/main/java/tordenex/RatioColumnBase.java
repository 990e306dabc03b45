package tordenex;

/**
 * One way to fill the ratio column of an index basket: "marketCap", "top", "cumRatio" or "none".
 * The key names the kind in the settings; the display name is what the user sees.
 */
abstract class RatioColumnBase {
    public abstract String getKey();

    public abstract String getDisplayName();
}
