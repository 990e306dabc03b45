package portfolio;

import jclient.ClosePosition;
import jclient.Instrument2;

/**
 * Told when positions of the portfolio are to be closed, after onStart.
 */
public interface PortfolioListener
{
    void onStart();

    void onClose(Instrument2[] instruments, ClosePosition closePosition);

    void onClose(Instrument2 instrument, ClosePosition closePosition);
}
