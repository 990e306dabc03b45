/*
 * Lookup callback: on success it sets the found instrument's detail uid to the trade source's
 * account id followed by the symbol, so A1 and XYZ give A1XYZ; on error it logs a warning naming
 * the instrument it was built with.
 */
package jclient;

import jutils.Log;
import trader.common.data.PositionCallback;

class UnderlyingLookup implements PositionCallback {
    final Instrument2 instrument;
    final TraderHotkeyAction action;

    UnderlyingLookup(TraderHotkeyAction traderHotkeyAction, Instrument2 order) {
        this.action = traderHotkeyAction;
        this.instrument = order;
    }

    public void onFound(Instrument2 order) {
        String uid = TraderHotkeyAction.getTradeSource(this.action).getAccount()
                .getId() + order.getSymbol();
        order.getDetails()
                .setUid(uid);
    }

    public void onError(String reason) {
        Log.warning("could not find underlying for [" + this.instrument.getDisplayName() + "], " + reason);
    }
}
