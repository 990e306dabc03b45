package feature.spread.options;

import feature.spread.Filter;
import feature.spread.FilterGroupView;
import feature.spread.SpreadContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.SwingUtilities;

import elrelin.Contract;
import elrelin.SecurityDefinition;

import feature.spread.strategy.SpreadStrategy;
import feature.spread.strategy.options.OptionsSpreadStrategy;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.SelectionHandler;
import jclient.UpdateContext;

import jfix.FundUpdateRequest;

import jalrorio.OrderOptions;

import jalrorio.ComboInfo;
import jalrorio.LegList;

import jfix.InstrumentType;

import belvalio.SpreadFlavor;

/**
 * A spread between the options of a contract: its combinations (with the combo info of their
 * filter rows), the option filters the user applies, and the symbols it trades. Options of a
 * future are future options.
 */
public class OptionSpread implements Filter
{
    private final Instrument2 instrument;
    private final SpreadFlavor flavor;
    private final LegList combo;
    private final FilterGroupView filterView;
    private OptionFilters filters;

    /**
     * @param instrument the underlying; Instrument2.NONE for none
     */
    public OptionSpread(SpreadContext context, Instrument2 instrument, SpreadFlavor flavor)
    {
        this.instrument = instrument == null ? Instrument2.NONE : instrument;
        this.flavor = flavor;
        ComboInfo info = new ComboInfo(this.instrument.getBaseSymbol());
        this.combo = new LegList(this.instrument.getSecurityContract(), this.instrument.getBaseSymbol(), info);
        this.filters = OptionFilters.of(info);
        this.filterView = new FilterGroupView(context, null);
        load(context);
    }

    private final List spreads = new ArrayList();

    /**
     * The vertical spreads of the underlying's options, as combinations the session knows: for each
     * expiry and right, each two neighbouring strikes, the lower call or the higher put bought and
     * the other sold (each spread costs its buyer).
     */
    public synchronized List getSpreads()
    {
        return new ArrayList(spreads);
    }

    /** The option's strike as it is written, without trailing zeros. */
    private static String strike(Contract option)
    {
        return new java.math.BigDecimal(Float.toString(option.getStrike())).stripTrailingZeros().toPlainString();
    }

    /**
     * Asks the server for the options of the underlying; once they come, their vertical spreads
     * are made and the view's strategy is made again on them.
     */
    private void load(final SpreadContext context)
    {
        if(instrument == Instrument2.NONE)
            return;
        FundUpdateRequest request = new FundUpdateRequest();
        request.setSymbol(instrument.getSymbol());
        request.setInstrumentType(getProduct());
        request.setCurrency(instrument.getCurrency());
        context.getClient().send(request, new SelectionHandler()
        {
            public void handle(SecurityDefinition answer, AppContext client, UpdateContext window)
            {
                List options = new ArrayList(answer.getContracts());
                Collections.sort(options, new Comparator()
                {
                    public int compare(Object a, Object b)
                    {
                        Contract x = (Contract) a;
                        Contract y = (Contract) b;
                        int c = (x.getExpiry() + x.getRight()).compareTo(y.getExpiry() + y.getRight());
                        return c != 0 ? c : Float.compare(x.getStrike(), y.getStrike());
                    }
                });
                List found = new ArrayList();
                for(int i = 1; i < options.size(); i++)
                {
                    Contract low = (Contract) options.get(i - 1);
                    Contract high = (Contract) options.get(i);
                    if(!(low.getExpiry() + low.getRight()).equals(high.getExpiry() + high.getRight()))
                        continue;
                    OrderOptions legs = new OrderOptions();
                    boolean call = low.getRight() != 'P';
                    legs.addLeg(1, call ? '1' : '2', low);
                    legs.addLeg(1, call ? '2' : '1', high);
                    String name = low.getSymbol() + " " + low.getExpiry() + " " + strike(low) + "/"
                        + strike(high) + " " + low.getRight();
                    Instrument2 spread = client.getInstruments().lookup(name, legs);
                    spread.setSymbol(low.getSymbol());
                    spread.setDescription(name);
                    spread.setExchange(low.getExchange());
                    spread.setCurrency(low.getCurrency());
                    spread.setUnderlying(instrument);
                    found.add(spread);
                }
                synchronized(OptionSpread.this)
                {
                    spreads.clear();
                    spreads.addAll(found);
                }
                SwingUtilities.invokeLater(new Runnable()
                {
                    public void run()
                    {
                        SpreadStrategy strategy = new OptionsSpreadStrategy(OptionSpread.this);
                        strategy.setContainer(context);
                        context.getController().setStrategy(strategy);
                    }
                });
            }
        });
    }

    public SpreadFlavor getFlavor()
    {
        return flavor;
    }

    public LegList getCombo()
    {
        return combo;
    }

    public OptionFilters getFilters()
    {
        return filters;
    }

    /**
     * The filters applied from now on; a strategy made afterwards works with them.
     */
    public void setFilters(OptionFilters optionFilters)
    {
        filters = optionFilters;
    }

    public FilterGroupView getFilterView()
    {
        return filterView;
    }

    public InstrumentType getProduct()
    {
        return instrument.getType() == InstrumentType.FUTURE ? InstrumentType.FUTURE_OPTION : InstrumentType.OPTION;
    }

    /**
     * The underlying's description; empty on no contract.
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

    /**
     * Options spreads are tied to no future.
     */
    public String getFuturesSymbol()
    {
        return null;
    }
}
