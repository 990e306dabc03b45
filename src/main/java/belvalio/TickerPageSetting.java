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

    private String m_name;
    /** The page's table mode, declared so that the settings file names it (an orders or a portfolio page). */
    private jtable.layout.TableMode m_type;
    private Object m_filter;
    private Object m_sorting;
    private String m_columns;
    private Object m_layout;
    private boolean m_modified;
    private AccountOrGroup m_account;
    private Object m_grouping;
    private int m_rowHeight;
    private Object m_options;
    private CompletedOrderSettings m_completedOrderSettings;

    /** For the settings file, which fills in the fields it kept. */
    private TickerPageSetting() {
        this(null, null, null, null, null, null, false, null, null, 0, null, null);
    }

    public TickerPageSetting(String name, Object type, Object filter, Object sorting, String columns, Object layout,
            boolean modified, AccountSelection account, Object grouping, int rowHeight, Object options,
            CompletedOrderSettings completedOrderSettings) {
        m_name = name;
        m_type = type instanceof jtable.layout.TableMode ? (jtable.layout.TableMode) type : null;
        m_filter = filter;
        m_sorting = sorting;
        m_columns = columns;
        m_layout = layout;
        m_modified = modified;
        m_account = account == null || account.isAll() ? null : account.toAccountOrGroup();
        m_grouping = grouping;
        m_rowHeight = rowHeight;
        // a page's options live on the page; what is kept of them: 1 grouped, 2 locked
        m_options = options instanceof jclient.Session.Options
                ? Integer.valueOf((((jclient.Session.Options) options).isGrouped() ? 1 : 0)
                        + (((jclient.Session.Options) options).isEnabled() ? 0 : 2))
                : options;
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
