/*
 * A fixed Filter step with id 1 lasting one second.
 */
package solleza.settings;

/**
 * Step of 1 secs.
 */
class ConfigureOnDoubleClick extends Filter
{
    ConfigureOnDoubleClick()
    {
        // getMillis gives 1000 from this.
        super(1, "1 secs", 1L);
    }
}
