package jclient;

/**
 * Where an item stands in the client's pages: the page (its id), the row's key on that page and
 * the row's index. A linked location follows the linked instrument instead of the one placed.
 * The locator last activated is the one the user works in.
 */
public class Locator {

    /** Location when none is given: no page, no row. */
    public static final Locator DEFAULT = new Locator(-1, null, -1, false);

    /** The default location as order types name it. */
    public static final Locator DEFAULT_LOCATOR = DEFAULT;

    /** The main page. */
    public static final Locator MAIN = new Locator(-1, null, -1, false);

    private static Locator active = DEFAULT;

    private final int pageId;
    private final Object pageKey;
    private final int index;
    private final boolean linked;

    public Locator(int pageId, Object pageKey, int index, boolean linked) {
        this.pageId = pageId;
        this.pageKey = pageKey;
        this.index = index;
        this.linked = linked;
    }

    /** A location on the page, by the row's index, with no row key. */
    public Locator(int pageId, int index) {
        this(pageId, null, index, false);
    }

    public int getPageId() {
        return pageId;
    }

    /** The key of the row on its page. */
    public Object getPageKey() {
        return pageKey;
    }

    public int getIndex() {
        return index;
    }

    public boolean isLinked() {
        return linked;
    }

    /** The same place as a linked location: it follows the linked instrument. */
    public static Locator wrap(Locator locator) {
        return new DestinationComboHost(locator.pageId, locator.pageKey, locator.index, true);
    }

    /** Makes the location the one the user works in; null falls back to DEFAULT. */
    public static void activate(Locator locator) {
        active = locator == null ? DEFAULT : locator;
    }

    public static Locator getActive() {
        return active;
    }

    public boolean equals(Object o) {
        if (!(o instanceof Locator)) {
            return false;
        }
        Locator other = (Locator) o;
        return pageId == other.pageId && index == other.index && linked == other.linked
            && (pageKey == null ? other.pageKey == null : pageKey.equals(other.pageKey));
    }

    public int hashCode() {
        return pageId * 31 + index + (pageKey == null ? 0 : pageKey.hashCode());
    }

    /** Gives the component the keyboard focus of its window. */
    public static void focus(java.awt.Component component) {
        component.requestFocusInWindow();
    }

    /** Shows the window in front of the others. */
    public static void bringToFront(java.awt.Window window) {
        window.setVisible(true);
        window.toFront();
    }

    public String toString() {
        return "page=" + pageId + " key=" + pageKey + " index=" + index + (linked ? " linked" : "");
    }
}
