package pelbetec;

import java.util.Iterator;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.MarketDataManager;

import jutils.AdjustmentSettings;

/**
 * Switches the session's quotes off where any are requested (the market data connections are
 * dropped), else on again (every subscribed contract is requested), as the private hotkey asks
 * off the event thread.
 */
class OlympiadToggleTask implements Runnable {
    final HotkeyAction action;
    final AppContext context;

    OlympiadToggleTask(HotkeyAction action, AppContext context) {
        this.action = action;
        this.context = context;
    }

    public void run() {
        MarketDataManager feed = context.getMarketDataFeed();
        boolean on = false;
        for (Iterator it = feed.values().iterator(); !on && it.hasNext();) {
            on = feed.isRequested((Instrument2) it.next());
        }
        if (on) {
            feed.disconnect();
        } else {
            feed.refresh();
        }
        AdjustmentSettings.log(action.getName() + ": quotes " + (on ? "off" : "on"));
    }
}
