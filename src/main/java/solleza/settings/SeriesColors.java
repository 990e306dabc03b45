package solleza.settings;

/**
 * Step of 15 mins.
 */
class SeriesColors extends Filter
{
    SeriesColors()
    {
        super(11, "15 mins", 900L);
    }
}
