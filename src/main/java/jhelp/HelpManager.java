package jhelp;

import javax.swing.Action;

import trader.common.url.UrlDispatcher;

/**
 * Opens pages of the user's guide, whose address comes from {@link UrlDispatcher}. Help is
 * available when an address is set; it is active while the user asks for context help, and
 * visible while a page is shown.
 */
public class HelpManager {
    private static final HelpManager instance = new HelpManager();

    private boolean active;
    private boolean visible;
    private String currentTopic;

    public static HelpManager getInstance() {
        return instance;
    }

    private HelpManager() {
    }

    /** True when pages of the user's guide can be reached. */
    public boolean isAvailable() {
        return UrlDispatcher.getInstance().getHelpUrl("") != null;
    }

    public synchronized boolean isActive() {
        return active;
    }

    public synchronized void setActive(boolean active) {
        this.active = active;
    }

    public synchronized boolean isHelpVisible() {
        return visible;
    }

    public synchronized void setHelpVisible(boolean visible) {
        this.visible = visible;
    }

    /** The key of the page shown last; null when none is shown. */
    public synchronized String getCurrentTopic() {
        return currentTopic;
    }

    /**
     * Opens the page of the key while help is shown or asked for (the pages then follow what the
     * user clicks); false when it is neither, help is not available or the page cannot be opened.
     */
    public boolean showTopic(String key) {
        if (key == null || !isAvailable() || !(isActive() || isHelpVisible())) {
            return false;
        }
        boolean shown = UrlDispatcher.getInstance().openHelp(key);
        if (shown) {
            synchronized (this) {
                currentTopic = key;
                visible = true;
            }
        }
        return shown;
    }

    /** Ends the showing of help and the asking for it. */
    public synchronized void closeHelp() {
        visible = false;
        active = false;
        currentTopic = null;
    }

    /** Forgets the help page of an action that is going away. */
    public void removeAction(Action action) {
        HelpRegistry.getInstance().unregister(action);
    }
}
