package trader.common;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import jclient.Instrument2;

/**
 * The bar of a trading window that shows facts about its contract. Subclasses show the facts
 * (instrumentChanged) and call fireTrade when the user trades from the bar.
 */
public abstract class InfoPanel extends JPanel
{
    private final List listeners = new ArrayList();

    private Instrument2 instrument = Instrument2.NONE;

    private boolean suspended;

    public Instrument2 getInstrument()
    {
        return instrument;
    }

    public void setInstrument(Instrument2 instrument)
    {
        this.instrument = instrument == null ? Instrument2.NONE : instrument;
        if (!suspended) {
            instrumentChanged();
        }
    }

    /**
     * A suspended bar (its window is minimized) keeps a new instrument without showing it; on
     * resume it shows the facts of the current instrument.
     */
    public void setSuspended(boolean suspended)
    {
        boolean resumed = this.suspended && !suspended;
        this.suspended = suspended;
        if (resumed) {
            instrumentChanged();
        }
    }

    /** Shows the facts of the current instrument. */
    protected abstract void instrumentChanged();

    public void addTradeListener(TradeListener l)
    {
        listeners.add(l);
    }

    public void removeTradeListener(TradeListener l)
    {
        listeners.remove(l);
    }

    protected void fireTrade(boolean buy)
    {
        Object[] ls = listeners.toArray();
        for (int i = 0; i < ls.length; i++) {
            ((TradeListener) ls[i]).tradeRequested(instrument, buy);
        }
    }
}
