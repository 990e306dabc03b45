package solleza.settings;

/**
 * Step of 5 secs.
 */
class VolumeStep extends Filter
{
    VolumeStep()
    {
        super(2, "5 secs", 5L);
    }
}
