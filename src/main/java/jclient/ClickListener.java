/*
 * Answers a click by scheduling a RebalanceRunnable, built from this listener and the clicked
 * component, on the UI thread.
 */
package jclient;

import java.awt.Component;

import feature.clicker.ClickHandler;

class ClickListener implements ClickHandler {
    final TradingMenu owner;

    ClickListener(TradingMenu tradingMenu) {
        this.owner = tradingMenu;
    }

    @Override // feature.clicker.ClickHandler
    public void onClick(Component component) {
        jutils.AdjustmentSettings.runOnUiThread(new RebalanceRunnable(this, component));
    }
}
