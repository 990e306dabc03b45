package solleza.settings;

/**
 * Step of 5 mins.
 */
class ChartRenderer extends Filter
{
    ChartRenderer()
    {
        super(9, "5 mins", 300L);
    }
}
