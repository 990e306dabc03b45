package feature.wizard;

/**
 * Where a wizard stands: which of its pages is shown, and whether it edits an existing record
 * or builds a new one. Pages read it to prepare their fields.
 */
public class WizardState {
    private final int pageCount;
    private final boolean editing;
    private int page;

    public WizardState(int pageCount, boolean editing) {
        this.pageCount = pageCount;
        this.editing = editing;
    }

    public boolean isEditing() {
        return editing;
    }

    public int getPage() {
        return page;
    }

    public int getPageCount() {
        return pageCount;
    }

    public boolean isFirst() {
        return page == 0;
    }

    public boolean isLast() {
        return page == pageCount - 1;
    }

    /**
     * Moves to the next page; false on the last one.
     */
    public boolean next() {
        if (isLast()) {
            return false;
        }
        page++;
        return true;
    }

    /**
     * Moves to the previous page; false on the first one.
     */
    public boolean back() {
        if (isFirst()) {
            return false;
        }
        page--;
        return true;
    }
}
