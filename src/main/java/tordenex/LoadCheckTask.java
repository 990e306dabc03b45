/*
 * Runnable that completes a basket load. It returns at once if the trader is inactive; otherwise
 * it prepares the load, resets the basket and ratios, and refreshes the table. When entries exist,
 * it sorts them by symbol and clears the first-load flag, and with auto refresh on it schedules an
 * index refresh two seconds later. finishLoad is called only when no refresh was scheduled.
 * Finally, a warning is shown if fewer rows loaded than expected.
 */
package tordenex;

import ji18n.Language;

import jutils.DelayedTask;
import jutils.Log;

class LoadCheckTask       implements Runnable
{

    public void run()
    {
        boolean e1 = BasketException.suppressChecks;
        int active = AbstractBasketTrader.isActive(basket) ? 1 : 0;
        if(!e1)
        {
            if(active == 0)
                return;
            basket.prepareLoad();
            AbstractBasketTrader.resetBasket(basket);
            AbstractBasketTrader.resetRatios(basket);
            AbstractBasketTrader.getTable(basket).refresh();
            // From here on, active is reused as the "refresh scheduled" flag, starting at 0.
            active = 0;
        }
        int scheduled = active;
        int flag = AbstractBasketTrader.hasEntries(basket) ? 1 : 0;
        if(!e1)
            if(flag != 0)
            {
                // NameComparator orders the OrderRow entries by their order symbol.
                AbstractBasketTrader.getEntries(basket).sort(NameComparator.INSTANCE);
                flag = AbstractBasketTrader.isFirstLoad(basket) ? 1 : 0;
                if(!e1)
                {
                    if(flag != 0)
                        AbstractBasketTrader.setFirstLoad(basket, false);
                    flag = AbstractBasketTrader.getIndexOptions(basket).isAutoRefresh() ? 1 : 0;
                }
                if(!e1)
                {
                    if(flag != 0)
                    {
                        // The refresh runs through BasketRefreshListener after 2000 ms; marking it
                        // scheduled makes the finishLoad call below be skipped.
                        DelayedTask.schedule("index", 2000L, new BasketRefreshListener(this));
                        scheduled = 1;
                    }
                    flag = scheduled;
                }
            } else
            {
                flag = scheduled;
            }
        if(!e1)
        {
            if(flag == 0)
                basket.finishLoad();
            // flag now holds the loaded count. For example, 48 loaded against 50 expected shows
            // the Some_not_loaded warning.
            flag = AbstractBasketTrader.getLoadedCount(basket);
        }
        if(flag >= AbstractBasketTrader.getExpectedCount(basket))
            return;
        Log.showWarning(basket.getWindow(), Language.get("Some_not_loaded"));
        
    }

    final AbstractBasketTrader basket;

    LoadCheckTask(AbstractBasketTrader trader)
    {
        basket = trader;
    }
}
