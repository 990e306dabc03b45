/*
 * Runs once an FX model has loaded. It looks for an open FxPage among the tab factory's pages and
 * loads into it an instrument that the listener's owning controller builds from the listener's
 * contract and order handler, passing along the listener's reset flag.
 */
package jclient.page;

import feature.fx.gui.FxPage;

import jclient.AppContext;
import jclient.Instrument2;

import jutils.AdjustmentSettings;

import trader.tab.Page;
import trader.tab.PageFilter2;

class FxLoadTask
    implements Runnable
{
    final FxModelLoadedListener listener;

    FxLoadTask(FxModelLoadedListener fxmodelloadedlistener)
    {
        listener = fxmodelloadedlistener;
    }

    public void run()
    {
        // The instanceof check below also covers a result that is not an FxPage, including null.
        Page page = AppContext.getInstance().getTabFactory().findPage(new PageFilter2() {
            public boolean accept(Page candidate) {
                return candidate instanceof FxPage;
            }
        });
        // Works only when an FX trader page is open; otherwise only the failure is reported.
        if(page instanceof FxPage)
        {
            // The middle argument to createInstrument is passed as null.
            Instrument2 instrument2 = listener.owner.createInstrument(listener.model, null, listener.data);
            ((FxPage)page).load(instrument2, listener.reset);
            return;
        } else
        {
            AdjustmentSettings.log("Unable to locate FXTrader");
            return;
        }
    }
}
