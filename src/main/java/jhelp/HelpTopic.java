package jhelp;

/**
 * A page of the user's guide, by its key (the page's file name with '.' written as '_').
 */
public class HelpTopic {
    /** no page */
    public static final HelpTopic NONE = new HelpTopic(null);
    /** the start page of the user's guide */
    public static final HelpTopic DEFAULT = new HelpTopic("usersguidebook_htm");
    /** securities lending and borrowing */
    public static final HelpTopic SLB = new HelpTopic("usersguidebook_slb_htm");

    private final String key;

    public HelpTopic(String key) {
        this.key = key;
    }

    /** The page's key; null for no page. */
    public String getKey() {
        return key;
    }

    /** Opens the page; false when there is none or it cannot be shown. */
    public boolean show() {
        if (key == null) {
            return false;
        }
        boolean wasVisible = HelpManager.getInstance().isHelpVisible();
        HelpManager.getInstance().setHelpVisible(true);
        if (!HelpManager.getInstance().showTopic(key)) {
            HelpManager.getInstance().setHelpVisible(wasVisible);
            return false;
        }
        return true;
    }

    public String toString() {
        return String.valueOf(key);
    }
}
