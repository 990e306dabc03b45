package pelbetec.selection;

/**
 * Something that makes the selected items for a selection model; see DefaultHotkeySelection.
 */
public interface SelectionSource {
    public SelectionItem[] getSelections(SelectionModel selectionModel);
}
