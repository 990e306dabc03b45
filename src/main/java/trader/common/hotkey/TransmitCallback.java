package trader.common.hotkey;

import jclient.ClosePosition;
import jclient.Instrument2;

import portfolio.PortfolioListener;

import trader.order.TransmitKey;

/**
 * Closes the positions the user checked in the close positions dialog: for each contract the
 * handler creates close orders for the account, alerted or transmitted as the action asked.
 */
class TransmitCallback implements PortfolioListener
{
    private final HotkeyHandler handler;

    private final String account;

    private final boolean alert;

    private final TransmitKey key;

    TransmitCallback(HotkeyHandler handler, String account, boolean alert, TransmitKey key)
    {
        this.handler = handler;
        this.account = account;
        this.alert = alert;
        this.key = key;
    }

    /** Nothing is prepared before the close orders: each is created on its own. */
    public void onStart()
    {
    }

    public void onClose(Instrument2[] instruments, ClosePosition closePosition)
    {
        for (int i = 0; i < instruments.length; i++) {
            HotkeyHandler.closePositionOf(handler, account, instruments[i], alert, key, closePosition);
        }
    }

    public void onClose(Instrument2 instrument, ClosePosition closePosition)
    {
        HotkeyHandler.closePositionOf(handler, account, instrument, alert, key, closePosition);
    }
}
