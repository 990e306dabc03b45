package feature.spread.futures;

import feature.spread.Filter;
import feature.spread.SpreadContext;
import feature.spread.options.OptionChainBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.SwingUtilities;

import elrelin.Contract;
import elrelin.SecurityDefinition;

import feature.spread.strategy.SpreadStrategy;
import feature.spread.strategy.futures.FuturesSpreadStrategy;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.SelectionHandler;
import jclient.UpdateContext;

import jfix.FundUpdateRequest;

import jalrorio.OrderOptions;

import jalrorio.LegList;
import jalrorio.OptionSetContext;

import jfix.InstrumentType;

/**
 * A spread between the months of a future: its combinations (the legs the spread trader offers
 * for the future), the chain of their futures contracts and the symbols it trades.
 */
public class FuturesSpread implements Filter
{
    private final SpreadContext context;
    private final Instrument2 instrument;
    private final LegList combo;
    private final OptionChainBuilder chainBuilder = new OptionChainBuilder(InstrumentType.FUTURES);
    private final OptionSetContext optionSet;

    /**
     * @param instrument the future the spread is on; Instrument2.NONE for none
     */
    public FuturesSpread(SpreadContext context, Instrument2 instrument)
    {
        this.context = context;
        this.instrument = instrument == null ? Instrument2.NONE : instrument;
        this.combo = new LegList(this.instrument.getSecurityContract(), this.instrument.getBaseSymbol(), null);
        this.optionSet = new OptionSetContext(combo);
        load();
    }

    /**
     * The calendar spreads of the future's months, as combinations the session knows: for each two
     * expiries the earlier sold and the later bought, in the order of their expiries.
     */
    public synchronized List getSpreads()
    {
        return new ArrayList(spreads);
    }

    private final List spreads = new ArrayList();

    /**
     * Asks the server for the futures of the symbol; once they come, their calendar spreads are
     * made and the view's strategy is made again on them.
     */
    private void load()
    {
        if(instrument == Instrument2.NONE)
            return;
        FundUpdateRequest request = new FundUpdateRequest();
        request.setSymbol(instrument.getSymbol());
        request.setInstrumentType(InstrumentType.FUTURES);
        request.setCurrency(instrument.getCurrency());
        context.getClient().send(request, new SelectionHandler()
        {
            public void handle(SecurityDefinition answer, AppContext client, UpdateContext window)
            {
                List futures = new ArrayList(answer.getContracts());
                Collections.sort(futures, new Comparator()
                {
                    public int compare(Object a, Object b)
                    {
                        return String.valueOf(((Contract) a).getExpiry()).compareTo(String.valueOf(((Contract) b).getExpiry()));
                    }
                });
                List found = new ArrayList();
                for(int i = 0; i < futures.size(); i++)
                    for(int j = i + 1; j < futures.size(); j++)
                    {
                        Contract near = (Contract) futures.get(i);
                        Contract far = (Contract) futures.get(j);
                        OrderOptions legs = new OrderOptions();
                        legs.addLeg(1, '2', near);
                        legs.addLeg(1, '1', far);
                        String name = near.getSymbol() + " " + near.getExpiry() + "/" + far.getExpiry();
                        Instrument2 spread = client.getInstruments().lookup(name, legs);
                        spread.setSymbol(near.getSymbol());
                        spread.setDescription(name);
                        spread.setExchange(near.getExchange());
                        spread.setCurrency(near.getCurrency());
                        found.add(spread);
                    }
                synchronized(FuturesSpread.this)
                {
                    spreads.clear();
                    spreads.addAll(found);
                }
                SwingUtilities.invokeLater(new Runnable()
                {
                    public void run()
                    {
                        SpreadStrategy strategy = new FuturesSpreadStrategy(FuturesSpread.this);
                        strategy.setContainer(context);
                        context.getController().setStrategy(strategy);
                    }
                });
            }
        });
    }

    public AppContext getClient()
    {
        return context.getClient();
    }

    public LegList getCombo()
    {
        return combo;
    }

    public OptionChainBuilder getOptionChainBuilder()
    {
        return chainBuilder;
    }

    public OptionSetContext getOptionSet()
    {
        return optionSet;
    }

    public InstrumentType getProduct()
    {
        return InstrumentType.FUTURES;
    }

    /**
     * The future's description; empty on no contract.
     */
    public String getName()
    {
        return instrument == Instrument2.NONE ? "" : instrument.getDescription(false);
    }

    /**
     * Nothing beyond the name and the combinations is shown in the title.
     */
    public String getDetails()
    {
        return "";
    }

    /**
     * The base symbol, as the chain panel names the spread.
     */
    public String getTitle()
    {
        return getBaseSymbol();
    }

    public String getBaseSymbol()
    {
        return instrument.getBaseSymbol();
    }

    public String getSecondSymbol()
    {
        return instrument.getSecondSymbol();
    }

    public String getFuturesSymbol()
    {
        return instrument.getFuturesSymbol();
    }
}
