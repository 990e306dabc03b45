package solleza.settings;

/**
 * Step of 10 secs.
 */
class PnlStep extends Filter
{
    PnlStep()
    {
        super(3, "10 secs", 10L);
    }
}
