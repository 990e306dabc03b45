package solleza.settings;

/**
 * Step of 30 mins.
 */
class DividendStep extends Filter
{
    DividendStep()
    {
        super(12, "30 mins", 1800L);
    }
}
