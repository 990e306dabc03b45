package solleza.settings;

/**
 * Step of 15 secs.
 */
class ChartState extends Filter
{
    ChartState()
    {
        super(4, "15 secs", 15L);
    }
}
