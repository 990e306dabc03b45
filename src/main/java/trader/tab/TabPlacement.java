package trader.tab;

/**
 * The placements of new tabs under the names that callers outside the tab frames use.
 */
public abstract class TabPlacement extends TabLayoutStrategy {
    public static final TabLayoutStrategy TOP = topPlacement;
    public static final TabLayoutStrategy BOTTOM = bottomPlacement;
    public static final TabLayoutStrategy LEFT = leftPlacement;
    public static final TabLayoutStrategy RIGHT = rightPlacement;

    private TabPlacement() {
    }
}
