package belvalio;

import jclient.AppContext;

import mivalia.DontObfuscate;

/**
 * Persisted record of upgrades: whether this install is new or was upgraded, and the one-time
 * migrations already applied, so that each runs only once.
 */
public class UpgradeHistory implements DontObfuscate {
    /** Settings version number of the last run; 0 when none was recorded. */
    private int m_lastVersion;
    private boolean m_upgraded;
    private boolean m_newInstall;
    private boolean m_warnOnExitPending;
    private boolean m_layoutUpgraded;
    private boolean m_sortPagesFlag;
    private boolean m_editOnFocusFlag;
    private boolean m_uptickBgFlag;
    private boolean m_colorUpgradeFlag;
    private boolean m_consolidateFlag;
    private boolean m_marketValueUpgraded;
    private boolean m_reviewed;

    /**
     * Records the settings version of this run. A run of a newer version than the last recorded
     * one marks the history upgraded; the first record of a version marks nothing.
     */
    public void update(AppContext appContext) {
        int current = SettingsVersion.createDefault().getNumber();
        if (m_lastVersion != 0 && m_lastVersion < current) {
            m_upgraded = true;
            m_newInstall = false;
        }
        m_lastVersion = current;
    }

    public int getLastVersion() {
        return m_lastVersion;
    }

    public boolean isUpgraded() {
        return m_upgraded;
    }

    public void setUpgraded(boolean upgraded) {
        m_upgraded = upgraded;
    }

    public boolean isFreshInstall() {
        return m_newInstall;
    }

    public void setNewInstall(boolean newInstall) {
        m_newInstall = newInstall;
    }

    public boolean isWarnOnExitPending() {
        return m_warnOnExitPending;
    }

    public void setWarnOnExitPending(boolean pending) {
        m_warnOnExitPending = pending;
    }

    public boolean isLayoutUpgraded() {
        return m_layoutUpgraded;
    }

    public void setLayoutUpgraded(boolean upgraded) {
        m_layoutUpgraded = upgraded;
    }

    public boolean hasSortPagesFlag() {
        return m_sortPagesFlag;
    }

    public void setSortPagesFlag(boolean flag) {
        m_sortPagesFlag = flag;
    }

    public boolean hasEditOnFocusFlag() {
        return m_editOnFocusFlag;
    }

    public void setEditOnFocusFlag(boolean flag) {
        m_editOnFocusFlag = flag;
    }

    public boolean hasUptickBgFlag() {
        return m_uptickBgFlag;
    }

    public void setUptickBgFlag(boolean flag) {
        m_uptickBgFlag = flag;
    }

    public boolean hasColorUpgradeFlag() {
        return m_colorUpgradeFlag;
    }

    public void setColorUpgradeFlag(boolean flag) {
        m_colorUpgradeFlag = flag;
    }

    public boolean hasConsolidateFlag() {
        return m_consolidateFlag;
    }

    public void setConsolidateFlag(boolean flag) {
        m_consolidateFlag = flag;
    }

    public boolean isMarketValueUpgraded() {
        return m_marketValueUpgraded;
    }

    public void setMarketValueUpgraded(boolean upgraded) {
        m_marketValueUpgraded = upgraded;
    }

    public boolean isReviewed() {
        return m_reviewed;
    }

    public void setReviewed(boolean reviewed) {
        m_reviewed = reviewed;
    }
}
