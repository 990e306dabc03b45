package feature.group;

import pelbetec.selection.SelectionProvider;

/**
 * The group selection as a table that hotkey selection can watch.
 */
public class GroupView {

    private GroupView() {
    }

    public static SelectionProvider getTable() {
        return GroupManager.getInstance();
    }
}
