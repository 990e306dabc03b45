package solleza.settings;

/**
 * Step of 1 month.
 */
class ActionResult extends Filter
{
    ActionResult()
    {
        super(16, "1 month", 2592000L);
    }
}
