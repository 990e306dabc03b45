package solleza.settings;

/**
 * Step of 1 min.
 */
class RenderingParams extends Filter
{
    RenderingParams()
    {
        super(6, "1 min", 60L);
    }
}
