package pelbetec;

import java.awt.event.MouseEvent;

import jclient.OrderCreator;

import jfix.OrderCodes;

import syvivio.OrderTypes;

import trader.order.OrderSource2;

/**
 * The hotkeys of the click trader window. Besides the bindings it keeps which modifier keys,
 * held while clicking, load the clicked price into the order fields (mask layout of HotkeyEvent).
 */
public class ClickTraderHotkeyMgr extends HotkeyMgr {
    private static final long serialVersionUID = 1L;

    private int m_modifierMask = HotkeyEvent.CTRL;

    public int getModifierMask() {
        return m_modifierMask;
    }

    public void setModifierMask(int modifierMask) {
        this.m_modifierMask = modifierMask;
    }

    /**
     * Binds the default clicks when there are none yet: a left click in the ladder's buy or sell
     * column (its column id is its side, the row context 3 a priced row) makes a limit order of that
     * side at the clicked price, of the window's size.
     */
    public void initDefaults() {
        if (!isEmpty()) {
            return;
        }
        char[] sides = { OrderCodes.BUY_CODE, OrderCodes.SELL_CODE };
        for (int i = 0; i < sides.length; i++) {
            OrderCreator creator = new OrderCreator(OrderSource2.BOOK_TRADER);
            creator.setSide(sides[i]);
            creator.setOrderType(OrderTypes.LIMIT);
            bind(new HotkeyMouseEvent(MouseEvent.BUTTON1, 0, 1, sides[i], 3),
                    new CreateOrderAction(i == 0 ? "Buy" : "Sell", creator, AutoStop.NONE));
        }
    }
}
