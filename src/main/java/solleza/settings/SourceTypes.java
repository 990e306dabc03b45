package solleza.settings;

import belvalio.chart.TwsGraphSettings;

/**
 * The sources of chart values.
 */
public class SourceTypes
{
    /** The graph's own prices. */
    public static final SourceType PRIMARY = new SourceType(0, "PRIMARY", null, SourceType.BARS);
    /** Bid and ask, and the range between them. */
    public static final SourceType BID_ASK = new SourceType(1, "BID_ASK", new String[] { "BID", "ASK", "RANGE" }, SourceType.BID_ASK | SourceType.BARS);
    /** Bars as of a snapshot; they do not change afterwards. */
    public static final SourceType SNAPSHOT_BARS = new SourceType(2, "SNAPSHOT_BARS", null, SourceType.STATIC | SourceType.BARS);
    /** Lines as of a snapshot. */
    public static final SourceType SNAPSHOT_LINES = new SourceType(3, "SNAPSHOT_LINES", null, SourceType.STATIC);
    /** The high and the low of each bar. */
    public static final SourceType HIGH_LOW = new SourceType(4, "HIGH_LOW", new String[] { "HIGH", "LOW" }, SourceType.BARS | SourceType.STEPPED);
    /** The open and the close of each bar. */
    public static final SourceType OPEN_CLOSE = new SourceType(5, "OPEN_CLOSE", new String[] { "OPEN", "CLOSE" }, SourceType.OPEN_CLOSE | SourceType.BARS);

    private SourceTypes()
    {
    }

    /**
     * Five-second bars can update the graph only for live bar sources.
     */
    public static boolean supportsFiveSecUpdate(TwsGraphSettings gs)
    {
        SourceType source = gs.getSourceType();
        return source != null && source.isBars() && !source.isStatic();
    }
}
