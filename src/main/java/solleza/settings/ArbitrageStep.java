package solleza.settings;

/**
 * Step of 1 hour.
 */
class ArbitrageStep extends Filter
{
    ArbitrageStep()
    {
        super(13, "1 hour", 3600L);
    }
}
