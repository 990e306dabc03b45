/*
 * A fixed Filter step spanning ten minutes.
 */
package solleza.settings;

/**
 * Step of 10 mins.
 */
class ToolbarFactoryTag extends Filter
{
    ToolbarFactoryTag()
    {
        // Length in seconds: 10 × 60 = 600.
        super(10, "10 mins", 600L);
    }
}
