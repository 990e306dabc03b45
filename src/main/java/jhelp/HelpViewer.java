package jhelp;

/**
 * The help pages as a window that can be shown and pointed at a page; the pages are shown by
 * {@link HelpManager}.
 */
public class HelpViewer {
    private static final HelpViewer instance = new HelpViewer();

    public static HelpViewer getInstance() {
        return instance;
    }

    private HelpViewer() {
    }

    public void setVisible(boolean visible) {
        if (visible) {
            HelpManager.getInstance().setHelpVisible(true);
        } else {
            HelpManager.getInstance().closeHelp();
        }
    }

    public boolean showTopic(String key) {
        HelpManager.getInstance().setHelpVisible(true);
        return HelpManager.getInstance().showTopic(key);
    }
}
