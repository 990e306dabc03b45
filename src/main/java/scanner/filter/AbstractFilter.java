/*
 * Base type for a scanner filter, carrying an id, a reference code used for the ratio label of its
 * fields, and a category. Subclasses list their fields, build their editor and report whether they
 * are valid. FilterList uses the id and isValid to pick filters.
 */
package scanner.filter;

import java.util.ArrayList;

import jutils.AdjustmentSettings;

import mivalia.DontObfuscate;

import scanner.AdvancedFilter;
import scanner.filter.ui.FilterEditor;

import trader.common.ui.FilterContainer;

public abstract class AbstractFilter implements DontObfuscate {
    private String m_id;
    private String m_ref;
    private String m_category;

    public String getId() {
        return m_id;
    }

    public String getRef() {
        return m_ref;
    }

    public String getCategory() {
        return m_category;
    }

    public abstract ArrayList getFields();

    public abstract FilterEditor buildUi(FilterContainer filterContainer, AdvancedFilter advancedFilter, FilterController filterController);

    public abstract boolean isValid();

    AbstractFilter() {
    }

    AbstractFilter(String id) {
        m_id = id;
    }

    @Override
    public boolean equals(Object obj) {
        if (AbstractField.debugMode)
            return AdjustmentSettings.stringsEqual(m_id, ((AbstractFilter) obj).m_id);
        // Ref and category are ignored, so two filters with the same id are equal even if their
        // reference or category differs.
        return obj == this || obj instanceof AbstractFilter && AdjustmentSettings.stringsEqual(m_id, ((AbstractFilter) obj).m_id);
    }

    @Override
    public String toString() {
        return "m_id [" + m_id + "] m_ref[" + m_ref + "]";
    }
}
