package veldaren;

import javax.swing.JList;
import javax.swing.ListModel;

/**
 * A list that selects an entry as soon as the mouse is pressed on it.
 */
public class SelectableList extends JList {
    public SelectableList(final ListModel model) {
        super(model);
        addMouseListener(new ListClickHandler(this));
    }

    /** Selects the index; -1 (no entry under the pointer) leaves the selection. */
    static void selectIndex(final SelectableList list, final int index) {
        if (index >= 0 && index < list.getModel().getSize()) {
            list.setSelectedIndex(index);
        }
    }
}
