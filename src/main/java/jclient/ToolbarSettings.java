package jclient;

import trader.common.data.PositionCallback;

/**
 * The check, five seconds after a contract's definition was loaded (TimedSubscriber), that its
 * market data came as well: when none did, the callback is told.
 */
class ToolbarSettings implements Runnable {

    final TimedSubscriber owner;

    final Instrument2 contract;

    final PositionCallback callback;

    ToolbarSettings(TimedSubscriber owner, Instrument2 contract, PositionCallback callback) {
        this.owner = owner;
        this.contract = contract;
        this.callback = callback;
    }

    public void run() {
        owner.instrument.loadCheckTask = null;
        if (!contract.getMarketData().isLoaded()) {
            callback.onError("no market data for " + contract.getDisplayName());
        }
    }
}
