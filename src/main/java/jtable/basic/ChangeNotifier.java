package jtable.basic;

/**
 * Keeps the selected row of a table view across a change of its rows.
 */
public class ChangeNotifier extends EditTracker {

    /**
     * Called before the rows change.
     */
    public void beforeChange(EditState view) {
        begin(view);
    }

    /**
     * Called after the rows changed: selects the noted row again.
     */
    public void afterChange(EditState view) {
        end(view);
    }
}
