package feature.group;

import java.awt.Window;

import jclient.Instrument2;
import jclient.Order;

import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionModel;

import belvalio.WindowGroup;

/**
 * A selected row of a window that belongs to a window group; remembers the window and its group
 * so that the selection can be passed on to the linked windows.
 */
public class GroupSelectionItem extends SelectionItem {
    private final WindowGroup group;
    private final Window window;

    public GroupSelectionItem(Instrument2 instrument, Order order, WindowGroup group, Window window,
            SelectionModel provider) {
        super(instrument, order, provider);
        this.group = group;
        this.window = window;
    }

    public WindowGroup getGroup() {
        return group;
    }

    public Window getWindow() {
        return window;
    }
}
