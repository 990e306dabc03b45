package trader.tab;

/**
 * Keeps the key of the page the user works in last, as the tables report it when they get the
 * focus or a click.
 */
public class PageTracker {
    private String activePage;

    public synchronized void setActivePage(String pageKey) {
        this.activePage = pageKey;
    }

    /** The key of the page worked in last, null before any. */
    public synchronized String getActivePage() {
        return activePage;
    }
}
