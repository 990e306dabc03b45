package pelbetec;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import jclient.AppContext;

import jcolumn.AskPriceColumn;
import jcolumn.BidPriceColumn;

/**
 * The hotkeys of the main trading window.
 */
public class MainWinHotkeyMgr extends HotkeyMgr {
    private static final long serialVersionUID = 1L;

    /** The row context of a ticker row's cells (TickerRow.getKind with a contract). */
    private static final int TICKER_ROW = 2;

    /** The row context of a quote row's cells (a PricedRow: the spread trader's grid). */
    private static final int QUOTE_ROW = 3;

    /**
     * Binds the default keys when the user has none yet; saved bindings are left as they are. A
     * click on a ticker's ask (Ctrl+B on the selected row) makes a buy order of the defaults, a
     * click on its bid (Ctrl+S) a sell order, each a new line of the page to transmit; a click on a
     * quote row's ask or bid likewise.
     */
    public void initDefaults(AppContext context) {
        if (!isEmpty()) {
            return;
        }
        bind(new HotkeyEvent(KeyEvent.VK_T, HotkeyEvent.CTRL), OrderTicketAction.INSTANCE);
        bind(new HotkeyEvent(KeyEvent.VK_D, HotkeyEvent.CTRL), MarketDepthAction.INSTANCE);
        bind(new HotkeyEvent(KeyEvent.VK_DELETE, HotkeyEvent.CTRL), CancelAction.INSTANCE);
        bind(new HotkeyMouseEvent(MouseEvent.BUTTON1, 0, 1, new AskPriceColumn().getId(), TICKER_ROW), DefaultBuyAction.INSTANCE);
        bind(new HotkeyMouseEvent(MouseEvent.BUTTON1, 0, 1, new BidPriceColumn().getId(), TICKER_ROW), DefaultSellAction.INSTANCE);
        bind(new HotkeyMouseEvent(MouseEvent.BUTTON1, 0, 1, new AskPriceColumn().getId(), QUOTE_ROW), DefaultBuyAction.INSTANCE);
        bind(new HotkeyMouseEvent(MouseEvent.BUTTON1, 0, 1, new BidPriceColumn().getId(), QUOTE_ROW), DefaultSellAction.INSTANCE);
        bind(new HotkeyEvent(KeyEvent.VK_B, HotkeyEvent.CTRL), DefaultBuyAction.INSTANCE);
        bind(new HotkeyEvent(KeyEvent.VK_S, HotkeyEvent.CTRL), DefaultSellAction.INSTANCE);
    }
}
