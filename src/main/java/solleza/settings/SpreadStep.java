package solleza.settings;

/**
 * Step of 3 mins.
 */
class SpreadStep extends Filter
{
    SpreadStep()
    {
        super(8, "3 mins", 180L);
    }
}
