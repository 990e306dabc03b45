/*
 * A fixed Filter step with id 14 lasting 86400 seconds.
 */
package solleza.settings;

/**
 * Step of 1 day.
 */
class AccountCellEditor extends Filter
{
    AccountCellEditor()
    {
        // getMillis gives 86,400,000 from this.
        super(14, "1 day", 86400L);
    }
}
