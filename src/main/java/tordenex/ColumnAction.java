package tordenex;

import jtable.basic.BasicTable;

/**
 * What a SymbolColumn does: its header text and width, and the action run after an entry's value
 * was edited.
 */
public interface ColumnAction
{
    /**
     * @return the header text of the column
     */
    public abstract String getName();

    /**
     * @return the preferred width of the column
     */
    public abstract int getWidth();

    /**
     * Called after the edited value was stored on the entry.
     */
    public abstract void valueChanged(BasicTable table, BasketEntry entry, Object value);
}
