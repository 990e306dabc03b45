/*
 * Loads news for an instrument into a NewsSource once market data reveals which instrument to use.
 * Simple instruments, spreads and combo legs are not loaded directly; this task subscribes to
 * their quotes instead. The first other instrument is kept, gets the owner's filter attached, and
 * run is scheduled on the Swing thread. run loads the source, requests company details when no
 * snapshot exists yet, adds the source to the owner's items panel and finishes its loader. A later
 * company update queues an ApplyTask.
 */
package feature.rss.styled;

import javax.swing.SwingUtilities;

import feature.company.CompanyCallback;

import jclient.Instrument2;
import jclient.MarketQuote;

import jalrorio.Leg;
import jalrorio.OrderOptions;

import jfix.InstrumentType;

import jutils.AdjustmentSettings;

import trader.common.data.InstrumentDataListener;

class NewsLoadTask implements InstrumentDataListener, CompanyCallback, Runnable {

    private final NewsSource source;
    /**
     * Holds the first instrument that is neither simple, a spread nor a combo; any later such
     * instrument is ignored.
     */
    private Instrument2 current;
    final Message owner;

    private NewsLoadTask(Message owner, NewsSource source) {
        this.owner = owner;
        this.source = source;
    }

    public void onDataChanged(Instrument2 instrument) {
        // Simple instruments and spreads are not loaded; the task only listens on their quote and
        // returns.
        if(instrument.getType().isSimple()
            || instrument.getType() == InstrumentType.SPREAD)
        {
            instrument.getQuote().addListener(this);
            return;
        }

        if(!instrument.isCombo())
        {
            // Current must be set before the invokeLater below, because run reads it.
            if (this.current != null) return;
            this.current = instrument;

            this.current.attach(Message.getFilter(this.owner));
        }
        else
        {
            OrderOptions auxes = instrument.getLegs();
            // For a combo, each leg's quote gets this task as a listener. Legs with no quote in
            // market data are skipped, and nothing is scheduled here.
            for(int i = 0 ; i < auxes.size(); i++)
            {
                Leg aux = auxes.get(i);
                MarketQuote legQuote = Message.getContext(owner).getMarketData().getQuote(aux.getSecurityKey());
                if(legQuote != null) legQuote.addListener(this);
            }
            return;
        }
        SwingUtilities.invokeLater(this);
    }

    public void run() {
        this.source.load(this.current);
        // Without a snapshot, company details are requested with this task as callback, and its
        // onUpdate then queues an ApplyTask. Otherwise the quote data loads at once.
        if (this.current.getQuote().getSnapshot() == null) {
            Message.getCompanyDetails(owner).requestCompanyDetails(this.current, this);
        } else {
            this.source.load(this.current.getQuote().getData());
        }
        // Both branches add the source to the items panel and finish the loader.
        Message.getItemsPanel(owner).add(this.source);
        Message.getLoader(owner).finish();
    }

    public void onUpdate(Instrument2 current) {
        AdjustmentSettings.runLater(new ApplyTask(this));
    }

    /**
     * The ColumnBinding argument is not used.
     */
    NewsLoadTask(Message message, NewsSource source, ColumnBinding columnBinding) {
        this(message, source);
    }

    static Instrument2 getCurrent(NewsLoadTask task) {
        return task.current;
    }

    static NewsSource getSource(NewsLoadTask task) {
        return task.source;
    }

}
