/*
 * Source of selection items for a selection model, plus its selected row and a way to request
 * focus; NONE is the shared empty provider.
 */
package pelbetec.selection;

public interface SelectionProvider extends SelectionSource {
    public static final SelectionProvider NONE = new EmptySelectionProvider();

    public SelectionItem[] getSelections(SelectionModel selectionModel);

    public int getSelectedRow();

    public void requestFocus();
}
