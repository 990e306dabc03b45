/*
 * Selection provider with no selections: it returns the shared empty array, reports row 0 and
 * ignores focus requests.
 */
package pelbetec.selection;

class EmptySelectionProvider implements SelectionProvider {
    @Override
    public int getSelectedRow() {
        return 0;
    }

    @Override
    public SelectionItem[] getSelections(SelectionModel selectionModel) {
        return SelectionUtils.EMPTY_SELECTIONS;
    }

    @Override
    public void requestFocus() {
    }

}
