package jclient;

import trader.common.RowListener;

/*
* Refreshes the quotes of a row.
*/
class RowQuoteRefreshTask implements Runnable
{
    /** Owner holding the row */
    final RowListener owner;

    /**
    * Allocates a new <code>RowQuoteRefreshTask</code> object.
    *
    * @param owner owner holding the row
    */
    RowQuoteRefreshTask(RowListener owner)
    {
        this.owner = owner;
    }

    /**
    * Refreshes the quotes of the owner's row unless it was removed
    */
    public void run()
    {
        boolean bypassChecks = AppContext.bypassChecks;

        AbstractRowType abstractRowType = owner.row;
        if (!bypassChecks)
        {
            // The task can run after its row was removed; a removed row is not refreshed.
            if (abstractRowType.isRemoved())
            {
                return;
            }

            abstractRowType = owner.row;
        }

        Instrument2 inst = AbstractRowType.getInstrumentOf((abstractRowType));
        if (!bypassChecks)
        {
            // A row without an instrument has no quote provider to ask.
            if (inst == null)
            {
                return;
            }

            inst = AbstractRowType.getInstrumentOf(owner.row);
        }

        QuoteProvider quoteProvider = inst.getQuoteProvider();
        QuoteRequestManager qrManager = quoteProvider.getRequestManager();
        // owner.row is read at run time, so the row the owner holds now is refreshed.
        qrManager.refresh(owner.row);
    }
}
