package belvalio;

import talrenex.ExecTableColumnCollection;
import talrenex.ExecTableColumnMgr;

/**
 * The persisted content of the execution window: the columns of its trades table and the version
 * of this content's layout.
 */
public class ExecutionContent extends AbstractContent {

    private static final long serialVersionUID = 1L;

    private ExecTableColumnMgr m_columnManager;
    private int m_contentVersion;

    /** @return the column manager, created with the full column collection on first use */
    public ExecTableColumnMgr getColumnManager() {
        if ( m_columnManager == null) {
            m_columnManager = new ExecTableColumnMgr( new ExecTableColumnCollection());
        }
        return m_columnManager;
    }

    public int getContentVersion() {
        return m_contentVersion;
    }

    public void setContentVersion( int version) {
        m_contentVersion = version;
    }

    /** Empty while the columns were never set up. */
    @Override
    public boolean isEmpty() {
        return m_columnManager == null;
    }

    @Override
    public void clear() {
        m_columnManager = null;
    }

    @Override
    public String toString() {
        return "ExecutionContent: m_contentVersion [" + m_contentVersion + "] " + super.toString();
    }
}
