/*
 * Re-applies the current selection to the panel. A non-empty selection in the handler's source is
 * replayed through the handler. With no source, or an empty selection, the table's first row is
 * selected instead.
 */
package brabeto;

import pelbetec.selection.SelectionContext;
import pelbetec.selection.SelectionModel;

class SelectionRefresher implements Runnable {
    public void run() {
        SelectionModel selectionModel =
                BrabeToPanel.getSelectionHandler(owner).getSelectionSource();
        // No attached source means no contract selection is available to replay.
        if (selectionModel == null) {
            BrabeToPanel.getTable(owner)
                    .getSelectionModel().
                    setSelectionInterval(0, 0);
        } else {
            SelectionContext selection =
                    selectionModel.getSelection();
            if (selection.getItems().length > 0) {
                BrabeToPanel.getSelectionHandler(owner)
                        .selectionChanged(selection);
            } else {
                BrabeToPanel.getTable(owner)
                        .getSelectionModel().
                        setSelectionInterval(0, 0);
            }
        }
    }

    SelectionRefresher(BrabeToPanel panel) {
        owner = panel;
    }

    final BrabeToPanel owner;
}
