package tordenex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ji18n.Language;

import jtable.basic.BasicTable;

/**
 * The action of the symbol column of a dialog's contract table: the column is headed "Symbol", and
 * each edit is handed to the dialog's listener, with the edited entry as the event source and the
 * typed text as its command. A wide column leaves room for long local symbols.
 */
public class FieldSource implements ColumnAction
{
    private static final int WIDTH = 80;
    private static final int WIDE_WIDTH = 160;

    private final ActionListener listener;
    private final boolean wide;

    public FieldSource(ActionListener listener, boolean wide)
    {
        this.listener = listener;
        this.wide = wide;
    }

    public String getName()
    {
        return Language.get("Symbol");
    }

    public int getWidth()
    {
        return wide ? WIDE_WIDTH : WIDTH;
    }

    public void valueChanged(BasicTable table, BasketEntry entry, Object value)
    {
        listener.actionPerformed(new ActionEvent(entry, ActionEvent.ACTION_PERFORMED, value == null ? "" : value.toString()));
    }
}
