/*
 * Tracks the open order pages of a tab frame and decides which of their rows show: a page in
 * compressed view shows only the rows every registered filter accepts, and any other page shows
 * all of its rows. Pages enter through onOpen or compress and leave through onClose. Filters and
 * listeners are kept in lists guarded by the handler's own lock. Changing the filters notifies
 * every compressed page again, while compress and restore switch one page's view mode and notify
 * only for that page. Listeners are called outside the lock, on a copy of the list.
 */
package trader.tab;

import java.util.ArrayList;
import java.util.List;

import jclient.OrderData;
import jclient.RowType;

import jtable.layout.ViewMode;

import ji18n.Language;

import trader.common.page.CompressedViewListener;
import trader.common.page.PageEvent;
import trader.common.page.PageFilter;
import trader.common.page.PageListener;

/**
 * Compresses the pages of a tab frame to their filtered rows and shows them whole again. A row of
 * a compressed page is shown when every filter accepts it; the tables of the pages are told of
 * each change.
 */
public class CompressedViewHandler implements PageListener {
    /**
     * Pages in the order they were opened, without null or duplicates; a page restored to normal
     * view stays here until onClose.
     */
    private final List<OrderData> pages = new ArrayList<OrderData>();
    private final List<PageFilter> filters = new ArrayList<PageFilter>();
    private final List<CompressedViewListener> listeners = new ArrayList<CompressedViewListener>();

    public synchronized void onOpen(OrderData data) {
        if (data != null && !pages.contains(data)) {
            pages.add(data);
        }
    }

    public synchronized void onClose(OrderData data) {
        pages.remove(data);
    }

    /** The rows the open pages show: all rows of a page, or the accepted ones of a compressed page. */
    public synchronized int getRowCount() {
        int count = 0;
        for (OrderData data : pages) {
            for (int i = 0; i < data.getRowCount(); i++) {
                if (isShown(data, i)) {
                    count++;
                }
            }
        }
        return count;
    }

    public void addFilter(PageFilter filter) {
        synchronized (this) {
            filters.add(filter);
        }
        // Notifies after the lock is released, and only for compressed pages, since filters change
        // nothing on a page in normal view.
        fireCompressed();
    }

    public void removeFilter(PageFilter filter) {
        synchronized (this) {
            filters.remove(filter);
        }
        fireCompressed();
    }

    public synchronized void addListener(CompressedViewListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeListener(CompressedViewListener listener) {
        listeners.remove(listener);
    }

    public void compress(OrderData data) {
        // Registers the page first so that the row counts include it even when onOpen was never
        // called for it.
        onOpen(data);
        data.setViewMode(ViewMode.COMPRESSED);
        fire(data);
    }

    public void restore(OrderData data) {
        data.setViewMode(ViewMode.NORMAL);
        fire(data);
    }

    /** For example "12 rows hidden"; empty when no compressed page hides a row. */
    public synchronized String hiddenRowsInfo() {
        int hidden = 0;
        for (OrderData data : pages) {
            for (int i = 0; i < data.getRowCount(); i++) {
                if (!isShown(data, i)) {
                    hidden++;
                }
            }
        }
        // For example, 12 hidden rows give 12 followed by the localized rows_hidden text; no
        // hidden rows give the empty string.
        return hidden == 0 ? "" : hidden + " " + Language.get("rows_hidden");
    }

    private boolean isShown(OrderData data, int row) {
        if (data.viewMode() != ViewMode.COMPRESSED) {
            return true;
        }
        Object rowObject = data.getRowObject(row);
        // With no filters the loop never runs, so a compressed page shows every row; with at least
        // one filter, a row that is not a RowType is hidden.
        for (PageFilter filter : filters) {
            if (!(rowObject instanceof RowType) || !filter.accepts((RowType) rowObject, data)) {
                return false;
            }
        }
        return true;
    }

    private void fireCompressed() {
        // The compressed pages are gathered under the lock and notified after it is released.
        List<OrderData> compressed = new ArrayList<OrderData>();
        synchronized (this) {
            for (OrderData data : pages) {
                if (data.viewMode() == ViewMode.COMPRESSED) {
                    compressed.add(data);
                }
            }
        }
        for (OrderData data : compressed) {
            fire(data);
        }
    }

    private void fire(OrderData data) {
        List<CompressedViewListener> copy;
        synchronized (this) {
            // Notifying a copy lets a listener add or remove listeners during the event without
            // disturbing this loop.
            copy = new ArrayList<CompressedViewListener>(listeners);
        }
        PageEvent event = new PageEvent(data.pageKey());
        for (CompressedViewListener listener : copy) {
            listener.onPageEvent(event);
        }
    }
}
