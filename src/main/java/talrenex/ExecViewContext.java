package talrenex;

/**
 * What a view's header popup works on: the view's execution table, its sort model, and the
 * sorting of its rows.
 */
public class ExecViewContext {

    private final ExecTable table;
    private final ExecSortModel model;

    public ExecViewContext(ExecTable table, ExecSortModel model) {
        this.table = table;
        this.model = model;
    }

    public ExecTable getTable() {
        return this.table;
    }

    public ExecSortModel getModel() {
        return this.model;
    }

    /**
     * Puts the rows back in the default order (by the first sort column only) and sorts them.
     */
    public void resetSorting() {
        this.model.getRows().resetSortKeys();
        this.model.sort();
    }
}
