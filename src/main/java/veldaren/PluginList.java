package veldaren;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.ListSelectionModel;

/**
 * The list of configurable plugin items a configuration offers. Items are added one by one and
 * refresh shows the new content, selecting the first item when none is selected.
 */
public class PluginList extends JList {
    private final DefaultListModel items = new DefaultListModel();

    public PluginList() {
        setModel(items);
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }

    public void add(final Object item) {
        items.addElement(item);
    }

    public void clear() {
        items.clear();
    }

    public void refresh() {
        if (getSelectedIndex() < 0 && items.getSize() > 0) {
            setSelectedIndex(0);
        }
        revalidate();
        repaint();
    }
}
