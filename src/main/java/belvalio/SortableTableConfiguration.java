package belvalio;

import mivalia.DontObfuscate;

/**
 * Persisted sorting of a table: the column it is sorted by and the direction.
 */
public class SortableTableConfiguration implements DontObfuscate {
    private int m_sortColumn;
    private boolean m_ascending = true;

    public int getSortColumn() {
        return m_sortColumn;
    }

    public void setSortColumn(int sortColumn) {
        m_sortColumn = sortColumn;
    }

    public boolean isAscending() {
        return m_ascending;
    }

    public void setAscending(boolean ascending) {
        m_ascending = ascending;
    }
}
