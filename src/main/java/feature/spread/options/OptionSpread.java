package feature.spread.options;

import feature.spread.Filter;
import feature.spread.FilterGroupView;
import feature.spread.SpreadContext;

import jclient.Instrument2;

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
