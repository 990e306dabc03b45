package belvalio;

import java.io.Serializable;

import jalrotor.AccountOrGroup;
import jalrotor.AccountSelection;

import mivalia.DontObfuscate;

/**
 * The stored settings of one main-window page, from which the page is made again: its name and
 * type, filter and sorting, columns (encoded), layout, account (or account group), grouping, row height, options and,
 * for a page that shows them, the settings of its completed orders (else null).
 */
public class TickerPageSetting implements DontObfuscate, Serializable {

    private static final long serialVersionUID = 1L;

    private final String m_name;
    private final Object m_type;
    private final Object m_filter;
    private final Object m_sorting;
    private final String m_columns;
    private final Object m_layout;
    private boolean m_modified;
    private final AccountOrGroup m_account;
    private final Object m_grouping;
    private final int m_rowHeight;
    private final Object m_options;
    private final CompletedOrderSettings m_completedOrderSettings;

    public TickerPageSetting(String name, Object type, Object filter, Object sorting, String columns, Object layout,
            boolean modified, AccountSelection account, Object grouping, int rowHeight, Object options,
            CompletedOrderSettings completedOrderSettings) {
        m_name = name;
        m_type = type;
        m_filter = filter;
        m_sorting = sorting;
        m_columns = columns;
        m_layout = layout;
        m_modified = modified;
        m_account = account == null || account.isAll() ? null : account.toAccountOrGroup();
        m_grouping = grouping;
        m_rowHeight = rowHeight;
        m_options = options;
        m_completedOrderSettings = completedOrderSettings;
    }

    public String getName() {
        return m_name;
    }

    public Object getType() {
        return m_type;
    }

    public Object getFilter() {
        return m_filter;
    }

    public Object getSorting() {
        return m_sorting;
    }

    public String getColumns() {
        return m_columns;
    }

    public Object getLayout() {
        return m_layout;
    }

    /** The account or account group of the page, null for none. */
    public AccountOrGroup getAccount() {
        return m_account;
    }

    public Object getGrouping() {
        return m_grouping;
    }

    public int getRowHeight() {
        return m_rowHeight;
    }

    public Object getOptions() {
        return m_options;
    }

    public CompletedOrderSettings getCompletedOrderSettings() {
        return m_completedOrderSettings;
    }

    /** Whether the page was changed since it was stored. */
    public boolean isModified() {
        return m_modified;
    }

    /** The page was stored again as it stands: it counts as unchanged. */
    public void refresh() {
        m_modified = false;
    }
}
