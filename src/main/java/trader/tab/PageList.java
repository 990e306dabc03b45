package trader.tab;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of a tab frame, in the order of their tabs.
 */
public class PageList {
    private final List<Page> pages = new ArrayList<Page>();

    public int size() {
        return pages.size();
    }

    public Page get(int index) {
        return pages.get(index);
    }

    public int indexOf(Page page) {
        return pages.indexOf(page);
    }

    public boolean contains(Page page) {
        return pages.contains(page);
    }

    /** Inserts the page at the index, at the end where the index is out of range. */
    public void add(int index, Page page) {
        if (index < 0 || index > pages.size()) {
            pages.add(page);
        } else {
            pages.add(index, page);
        }
    }

    public void add(Page page) {
        pages.add(page);
    }

    public boolean remove(Page page) {
        return pages.remove(page);
    }

    public boolean isEmpty() {
        return pages.isEmpty();
    }

    public Page[] toArray() {
        return pages.toArray(new Page[pages.size()]);
    }
}
