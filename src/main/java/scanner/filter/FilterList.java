/*
 * List of scanner filters that can be filled from XML as RangeFilter or SimpleFilter elements, the
 * classes returned by getFilterClasses. selectFilters builds a new list holding, in the order of
 * the given ids, the first valid filter found for each id. Ids with no valid match are skipped, an
 * id given twice adds its filter twice, and an empty id list yields an empty list.
 */
package scanner.filter;

import java.util.ArrayList;

import jutils.AdjustmentSettings;
import jutils.ArString;

import mivalia.DontObfuscate;
import mivalia.FlexibleListOfXmlables;

public class FilterList extends ArrayList implements FlexibleListOfXmlables, DontObfuscate {
    public AbstractFilter getFilter(int i) {
        return (AbstractFilter) get(i);
    }

    // Returns the first valid filter with the given ID
    private AbstractFilter findById(String s) {
        boolean flag = AbstractField.debugMode;
        int i = 0;

        while (i < size()) {
            AbstractFilter filter = getFilter(i);
            if (!flag) {
                // Null entries and invalid filters are passed over, so a later valid filter with
                // the same id can still be returned.
                if (filter != null && AdjustmentSettings.stringsEqual(s, filter.getId()) && filter.isValid())
                    return filter;
                i++;
            }
        }
        return null;
    }

    public Class[] getFilterClasses() {
        return filterClasses;
    }

    public FilterList selectFilters(ArString arstring) {
        boolean flag = AbstractField.debugMode;
        FilterList selected = new FilterList();
        int i = 0;
        while (i < arstring.size()) {
            String s = arstring.getString(i);
            if (flag)
                return this;
            AbstractFilter filter = findById(s);
            if (filter != null)
                selected.add(filter);
            i++;
        }

        return selected;
    }

    private static final Class[] filterClasses = {RangeFilter.class, SimpleFilter.class};
}
