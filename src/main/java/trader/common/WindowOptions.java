package trader.common;

/**
 * How a tool window opens: whether it is shown and hidden together with its owner window. A book
 * window (the market depth) takes its options as its book feed, which subscribes.
 */
public class WindowOptions extends BookFeed
{
    public static final WindowOptions WITH_OWNER = new WindowOptions(true);

    public static final WindowOptions STANDALONE = new WindowOptions(false);

    private final boolean shownWithOwner;

    public WindowOptions(boolean shownWithOwner)
    {
        this.shownWithOwner = shownWithOwner;
    }

    public boolean isShownWithOwner()
    {
        return shownWithOwner;
    }
}
