/*
 * Reuses all of the clearing column's rendering, tooltip and editing, and overrides only the two
 * hooks, so the value shown and stored is the allocation's clearing account instead of its firm.
 */
package trader.order.allocation;

import jfa.profiles.Allocation;

import ji18n.Language;

/**
 * The clearing account of an allocation, edited like its clearing firm.
 */
class ClearingAccountColumn extends ClearingColumn
{
    static final ClearingAccountColumn INSTANCE = new ClearingAccountColumn();

    private ClearingAccountColumn()
    {
    }

    @Override
    public String getHeaderText()
    {
        return Language.get("Clearing_Account");
    }

    @Override
    String valueOf(Allocation allocation)
    {
        return allocation.getClearingAccount();
    }

    /**
     * Receives the trimmed edit, and an empty string for a null one.
     */
    @Override
    void store(Allocation allocation, String value)
    {
        allocation.setClearingAccount(value);
    }
}
