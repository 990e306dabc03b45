package solleza.settings;

/**
 * A set of series key suffixes. A key matches when it is one of them or ends with "_" and one
 * of them, ignoring case.
 */
public class ChartKeys
{
    public static final String SEPARATOR = "_";

    public static final ChartKeys PRICE_KEYS = new ChartKeys(new String[] { "OPEN", "HIGH", "LOW", "CLOSE" });

    private final String[] keys;

    public ChartKeys(String[] keys)
    {
        this.keys = keys.clone();
    }

    public String[] getKeys()
    {
        return keys.clone();
    }

    public boolean matches(String key)
    {
        if (key == null)
            return false;
        String upper = key.toUpperCase();
        for (int i = 0; i < keys.length; i++)
        {
            if (upper.equals(keys[i]) || upper.endsWith(SEPARATOR + keys[i]))
                return true;
        }
        return false;
    }
}
