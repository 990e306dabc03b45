/*
 * A hotkey action with no shared instance that goes through the selection at the source itself,
 * not through runOnSelection, and feeds each item to a single SubscribeQuotesHotkey.
 */
package pelbetec;

import java.awt.Component;

import jclient.AppContext;

import jutils.AdjustmentSettings;

import pelbetec.selection.SelectionItem;

import trader.common.hotkey.HotkeyHandler;

/**
 * Subscribes to market data for the instruments of the selected orders and contracts.
 */
public class Config extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    public Config() {
        super("Subscribe_Quotes");
    }

    @Override
    public void invoke(AppContext context, Component source) throws SelectionException {
        HotkeyHandler handler = findHotkeyHandler(source);
        if (handler == null) {
            AdjustmentSettings.logError("can't find hotkey handler for " + getName());
            return;
        }
        SelectionItem[] items = selectionAt(source);
        if (items.length == 0) {
            // An empty selection is thrown to the caller as noSelection, whereas a missing handler
            // above is only logged.
            throw SelectionException.noSelection();
        }
        SubscribeQuotesHotkey subscriber = new SubscribeQuotesHotkey(this);
        for (int i = 0; i < items.length; i++) {
            // An item holding an order is subscribed through onOrder; any other item is taken as a
            // contract through onInstrument, each with the same handler.
            if (items[i].hasOrder()) {
                subscriber.onOrder(handler, items[i].getOrder());
            } else {
                subscriber.onInstrument(handler, items[i].getInstrument());
            }
        }
    }
}
