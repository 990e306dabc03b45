package feature.group;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;

import jclient.Instrument2;

import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionModel;
import pelbetec.selection.SelectionProvider;

/**
 * Shares the selected contract among linked windows. The last contract selected is also the
 * selection that hotkeys act on when the group has the focus. It is the (empty) table of the group,
 * so that a window's selection manager can track it as it tracks its own tables.
 */
public class GroupManager extends JTable implements SelectionProvider {
    private static final GroupManager INSTANCE = new GroupManager();

    private final List<GroupListener> listeners = new ArrayList<GroupListener>();
    private Instrument2 selected;

    public static GroupManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addListener(GroupListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeListener(GroupListener listener) {
        listeners.remove(listener);
    }

    public Instrument2 getSelected() {
        return selected;
    }

    /**
     * Makes instrument the group's selection and tells every listener except the source.
     */
    public void select(Object source, Instrument2 instrument) {
        GroupListener[] targets;
        synchronized (this) {
            selected = instrument;
            targets = listeners.toArray(new GroupListener[listeners.size()]);
        }
        GroupEvent event = new GroupEvent(source, instrument);
        for (int i = 0; i < targets.length; i++) {
            if (targets[i] != source) {
                targets[i].onSelectionChanged(event);
            }
        }
    }

    public SelectionItem[] getSelections(SelectionModel selectionModel) {
        Instrument2 current = selected;
        if (current == null) {
            return new SelectionItem[0];
        }
        return new SelectionItem[] { new SelectionItem(current, selectionModel) };
    }

    public int getSelectedRow() {
        return selected == null ? -1 : 0;
    }

    public void requestFocus() {
    }
}
