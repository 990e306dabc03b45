package trader.option.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jclient.Instrument2;
import jclient.ObserverRegistry;
import jclient.RowType;
import jclient.Updatable;

import jcolumn.Layout;

import jtable.basic.IColumn;

import trader.option.data.OptionChainEntry;
import trader.option.data.OptionChainTableModel;

/**
 * A row of the option chain table: one strike, or a run of strikes of one series shown as one
 * row under the name of their chain. Acting on the row (see activate) tells its listener.
 */
public class OptionRow extends RowType implements Updatable {
    private final OptionChainTableModel model;
    private final ActionListener listener;
    private final String name;
    private final List entries = new ArrayList();
    private boolean finished;
    private final Instrument2 contract;

    /** A row of the model named name; listener, where not null, hears when the row is acted on. */
    public OptionRow(OptionChainTableModel model, ActionListener listener, String name) {
        this(model, listener, name, null);
    }

    /** A row that shows the contract, one side (call or put) of its strike; null: its first strike's. */
    public OptionRow(OptionChainTableModel model, ActionListener listener, String name, Instrument2 contract) {
        super(null);
        this.model = model;
        this.listener = listener;
        this.name = name;
        this.contract = contract;
    }

    public OptionChainTableModel getModel() {
        return model;
    }

    public String getName() {
        return name;
    }

    /** The strike joins the row. */
    public void addEntry(OptionChainEntry entry) {
        entries.add(entry);
    }

    /** The strikes of the row, in the order they joined. */
    public List getEntries() {
        return Collections.unmodifiableList(entries);
    }

    /** Whether the row takes no more strikes: it stands in its table. */
    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    /** The row is acted on (the user double-clicked it): its listener hears of it. */
    public void activate() {
        if (listener != null) {
            listener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, name));
        }
    }

    /** The contract of the row, else of its first strike; null for a row without strikes. */
    public Instrument2 getOrder() {
        return contract != null ? contract : entries.isEmpty() ? null : ((OptionChainEntry) entries.get(0)).getInstrument();
    }

    public boolean isFlat() {
        return entries.size() <= 1;
    }

    /** A row with a contract is a ticker row of it (the context of the bid/ask click hotkeys). */
    public int getKind() {
        return getOrder() != null ? ROW_TYPE_TWO : ROW_TYPE_ONE;
    }

    /** The row shows its strikes as they are; nothing to refresh. */
    public void refresh() {
    }

    /** The market data of the row's option changed: its table shows the row again. */
    public void update2(ObserverRegistry registry) {
        int index = model.indexOf(this);
        if (index >= 0) {
            model.fireTableRowsUpdated(index, index);
        }
    }

    public void clearState() {
    }

    public IColumn createColumn(Layout layout, int i) {
        return layout.getDataColumn(i);
    }

    public String toString() {
        return entries.size() > 1 ? name + " (" + entries.size() + ")" : String.valueOf(getOrder());
    }
}
