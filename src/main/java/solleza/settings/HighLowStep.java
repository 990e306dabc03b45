package solleza.settings;

/**
 * Step of 2 mins.
 */
class HighLowStep extends Filter
{
    HighLowStep()
    {
        super(7, "2 mins", 120L);
    }
}
