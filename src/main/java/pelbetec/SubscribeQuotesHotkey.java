/*
 * Subscribes quotes through the hotkey handler, either for an order's instrument or for an
 * instrument given directly. Both paths call addListener with false.
 */
package pelbetec;

import jclient.Instrument2;
import jclient.Order;

import trader.common.hotkey.HotkeyHandler;

class SubscribeQuotesHotkey implements OrderHotkeyCallback, InstrumentHotkeyHandler {
    private SubscribeQuotesHotkey() {
    }

    public void onOrder(HotkeyHandler handler, Order order) {
        handler.addListener(order.getInstrument(), false);
    }

    public void onInstrument(HotkeyHandler handler, Instrument2 contract) {
        handler.addListener(contract, false);
    }

    /**
     * The Config argument is ignored; this delegates to the private constructor.
     */
    SubscribeQuotesHotkey(Config outer) {
        this();
    }
}
