package solleza.settings;

/**
 * How a graph's values are drawn.
 */
public class GraphStyle
{
    public static final GraphStyle BARS = new GraphStyle(0, "Bars");
    public static final GraphStyle CANDLES = new GraphStyle(1, "Candles");
    public static final GraphStyle LINE = new GraphStyle(2, "Line");

    private static final GraphStyle[] ALL = { BARS, CANDLES, LINE };

    /** Not final: a style written to xml is read back by its id (see readResolve). */
    private int id;
    private final String name;

    private GraphStyle(int id, String name)
    {
        this.id = id;
        this.name = name;
    }

    public int getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    /** A style read from xml stands for the shared style of its id. */
    Object readResolve()
    {
        return byId(id);
    }

    /**
     * The style with the id; BARS for an unknown id.
     */
    public static GraphStyle byId(int id)
    {
        for (int i = 0; i < ALL.length; i++)
        {
            if (ALL[i].id == id)
                return ALL[i];
        }
        return BARS;
    }

    /**
     * The kind of settings an alert on a chart drawn in this style links to: none, a style has no
     * settings of its own.
     */
    public belvalio.chart.SettingType getSettingType()
    {
        return belvalio.chart.SettingType.NONE;
    }

    @Override
    public String toString()
    {
        return name;
    }
}
