package pelbetec.selection;

/**
 * Told by a selection model each time its selection changes.
 */
public interface SelectionListener {
    void selectionChanged(SelectionContext context);
}
