package feature.spread.options;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The option filters of a spread, in the order they are shown.
 */
public class FilterSet extends ArrayList
{
    public FilterSet()
    {
    }

    public FilterSet(Collection entries)
    {
        super(entries);
    }

    @Override
    public FilterEntry get(int i)
    {
        return (FilterEntry) super.get(i);
    }
}
