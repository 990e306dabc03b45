package jtable.layout;

import java.util.Observable;
import java.util.Observer;

import jcolumn.Layout;

import jtable.row.RowTableModel;

/**
 * Observes the layout of a layout table for its model: when the layout
 * changes, the model's cells are drawn again.
 */
public class LayoutRepaintObserver implements Observer {

    private Layout layout;
    private RowTableModel model;

    /**
     * Observes the layout from now on, in place of the previous one.
     */
    public void setLayout(Layout layout) {
        if (this.layout == layout) {
            return;
        }
        if (this.layout != null) {
            this.layout.removeLayoutObserver(this);
        }
        this.layout = layout;
        if (layout != null) {
            layout.addLayoutObserver(this);
        }
    }

    /**
     * The model told of layout changes; null for none.
     */
    public void setModel(RowTableModel model) {
        this.model = model;
    }

    public void update(Observable o, Object arg) {
        if (model != null) {
            model.fireTableDataChanged();
        }
    }

    /**
     * Stops observing the layout.
     */
    public void dispose() {
        setLayout(null);
        model = null;
    }
}
