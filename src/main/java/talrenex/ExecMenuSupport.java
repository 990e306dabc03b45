package talrenex;

import javax.swing.JMenuItem;

/**
 * Sets the menu items of the execution menus for the row they act on.
 */
final class ExecMenuSupport {

    private ExecMenuSupport() {
    }

    /**
     * The item is enabled for a selected row. An item that changes the order (modify, submit) also
     * needs the row complete, not cancelled, and its order still modifiable.
     */
    static void updateItem(Position2 row, JMenuItem item, boolean changesOrder) {
        boolean enabled = row != null;
        if (enabled && changesOrder) {
            enabled = row.isComplete() && !row.isCancelled() && row.getOrder().isModifiable();
        }
        item.setEnabled(enabled);
    }
}
