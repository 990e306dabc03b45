package jclient.page;

import feature.fx.FxPages;
import feature.fx.gui.FxTraderPage;

import jclient.Instrument2;

import jutils.AdjustmentSettings;

import trader.tab.Page;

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
        Page page = FxPages.b();
        // Works only when FxPages.b() returns an FxTraderPage. Any other result, including null,
        // only reports the failure.
        if(page instanceof FxTraderPage)
        {
            Instrument2 instrument2 = listener.owner.createInstrument(listener.model, null, listener.data);
            ((FxTraderPage)page).b().a(instrument2, listener.reset);
            return;
        } else
        {
            AdjustmentSettings.m("Unable to locate FXTrader");
            return;
        }
    }
}
