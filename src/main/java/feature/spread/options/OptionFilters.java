package feature.spread.options;

import jalrorio.ComboInfo;
import jalrorio.strategy.OrderedParams;

import jfix.InstrumentType;

/**
 * The option filters of a spread with the parameters they order. The filters are their own spec:
 * the combination keeps them as its filter set.
 */
public class OptionFilters
{
    private final FilterSet filterSet;
    private final OrderedParams orderedParams = new OrderedParams();

    public OptionFilters(FilterSet filterSet)
    {
        this.filterSet = filterSet == null ? new FilterSet() : filterSet;
    }

    /**
     * One filter per filter row of the combination, in the combination's order.
     */
    public static OptionFilters of(ComboInfo combo)
    {
        FilterSet set = new FilterSet();
        if(combo != null)
        {
            Object[] keys = combo.getListeners().keySet().toArray();
            for(int i = 0; i < keys.length; i++)
                set.add(new FilterEntry(keys[i]));
        }
        return new OptionFilters(set);
    }

    public FilterSet getFilterSet()
    {
        return filterSet;
    }

    public OptionFilters getSpec()
    {
        return this;
    }

    public OrderedParams getOrderedParams()
    {
        return orderedParams;
    }

    /**
     * New filters holding the chosen ones alone.
     */
    public OptionFilters getSelectedFilters()
    {
        FilterSet selected = new FilterSet();
        for(int i = 0; i < filterSet.size(); i++)
        {
            if(filterSet.get(i).isSelected())
                selected.add(filterSet.get(i));
        }
        return new OptionFilters(selected);
    }

    /**
     * The chain of the combination's contracts of the product type.
     */
    public OptionChainBuilder createChain(ComboInfo combo, InstrumentType product)
    {
        return new OptionChainBuilder(product);
    }
}
