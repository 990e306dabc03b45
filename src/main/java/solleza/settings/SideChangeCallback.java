/*
 * A fixed Filter step spanning one week.
 */
package solleza.settings;

/**
 * Step of 1 week.
 */
class SideChangeCallback extends Filter
{
    SideChangeCallback()
    {
        // Length in seconds: 7 × 86400 = 604800.
        super(15, "1 week", 604800L);
    }
}
