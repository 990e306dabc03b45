package solleza.settings;

import belvalio.chart.TwsGraphSettings;

/**
 * The series keys a graph shows, by mode: each mode names the keys, which resolve appends to
 * the graph's name. An unknown mode resolves like mode 0.
 */
public class MenuConfig
{
    /** One close series. */
    public static final MenuConfig DEFAULT = new MenuConfig(new String[][] { { "CLOSE" } });
    /** The paired series: bid and ask, high and low, or open and close. */
    public static final MenuConfig PAIR_KEYS = new MenuConfig(new String[][] {
        { "BID", "ASK" }, { "HIGH", "LOW" }, { "OPEN", "CLOSE" }
    });

    private final String[][] keysByMode;

    private MenuConfig(String[][] keysByMode)
    {
        this.keysByMode = keysByMode;
    }

    public int getModeCount()
    {
        return keysByMode.length;
    }

    /**
     * For a graph named "IBM" and mode 0 of PAIR_KEYS, "IBM_BID" and "IBM_ASK".
     */
    public String[] resolve(TwsGraphSettings graphSettings, int mode)
    {
        String[] keys = keysByMode[mode >= 0 && mode < keysByMode.length ? mode : 0];
        String[] resolved = new String[keys.length];
        for (int i = 0; i < keys.length; i++)
            resolved[i] = graphSettings.getName() + ChartKeys.SEPARATOR + keys[i];
        return resolved;
    }
}
