package trader.common;

/**
 * The sources of the seven selection hotkeys of the trading menus: each acts for the session's
 * current account (ContentSource.getAccount).
 */
public class HotkeyKeys
{
    public static final ContentSource FIRST_SELECTION_KEY = new ContentSource("First_selection");

    public static final ContentSource SECOND_SELECTION_KEY = new ContentSource("Second_selection");

    public static final ContentSource THIRD_SELECTION_KEY = new ContentSource("Third_selection");

    public static final ContentSource FOURTH_SELECTION_KEY = new ContentSource("Fourth_selection");

    public static final ContentSource FIFTH_SELECTION_KEY = new ContentSource("Fifth_selection");

    public static final ContentSource SIXTH_SELECTION_KEY = new ContentSource("Sixth_selection");

    public static final ContentSource SEVENTH_SELECTION_KEY = new ContentSource("Seventh_selection");

    private HotkeyKeys()
    {
    }
}
