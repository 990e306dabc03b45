package trader.common.hotkey;

import java.util.Arrays;

import jclient.ClosePosition;
import jclient.Instrument2;
import jclient.MarketDataWaiter;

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

    /**
     * The close orders take their limit price from the quotes: they are made once the contracts
     * have market data (a contract that no page shows is subscribed for it), or the wait ran out.
     */
    public void onClose(final Instrument2[] instruments, final ClosePosition closePosition)
    {
        MarketDataWaiter.whenPriced(Arrays.asList(instruments), new Runnable() {
            public void run() {
                for (int i = 0; i < instruments.length; i++) {
                    HotkeyHandler.closePositionOf(handler, account, instruments[i], alert, key, closePosition);
                }
            }
        });
    }

    public void onClose(Instrument2 instrument, ClosePosition closePosition)
    {
        onClose(new Instrument2[] { instrument }, closePosition);
    }
}
