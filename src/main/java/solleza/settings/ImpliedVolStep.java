package solleza.settings;

/**
 * Step of 30 secs.
 */
class ImpliedVolStep extends Filter
{
    ImpliedVolStep()
    {
        super(5, "30 secs", 30L);
    }
}
