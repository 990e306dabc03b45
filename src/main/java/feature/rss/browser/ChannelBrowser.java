package feature.rss.browser;

import java.awt.Font;

/**
 * The news view that a tab shows beside its own content; the tab passes on refreshes and font
 * changes.
 */
public interface ChannelBrowser {

    /** Reloads the news; asynchronously when async is set. */
    void refresh(boolean async);

    void applyFont(Font font);
}
