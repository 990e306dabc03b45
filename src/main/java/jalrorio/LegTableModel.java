package jalrorio;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.TableModelEvent;

import jalrorio.order.ComboModelListener;
import jalrorio.order.LegVolatilities;

import jclient.Order;

/**
 * The leg table of a combination order: its columns are leg fields, and each row shows a leg as
 * the order's side sees it. Subclasses tell whether a short sale column is offered.
 */
@SuppressWarnings("serial")
public abstract class LegTableModel extends ComboTableModel {
    /** Leg fields shown by every leg table: action, ratio, description, expiry, strike. */
    private static final int[] BASE_FIELDS = {0, 1, 2, 4, 5};
    /** Field added by short sale tables, as the last column. */
    private static final int SHORT_SALE_FIELD = 10;

    private final FilterLabels columns;
    private final List listeners = new ArrayList();

    protected LegTableModel(Order order, FilterLabels columns) {
        super(order);
        this.columns = columns;
    }

    /**
     * The columns of a leg table: the base fields, and with extra set (2 for short sale tables)
     * the short sale column too. The order is not looked at.
     */
    public static FilterLabels createColumns(Order order, int extra) {
        int[] fields = BASE_FIELDS;
        if (extra > 0) {
            fields = new int[BASE_FIELDS.length + 1];
            System.arraycopy(BASE_FIELDS, 0, fields, 0, BASE_FIELDS.length);
            fields[BASE_FIELDS.length] = SHORT_SALE_FIELD;
        }
        return FilterLabels.of(fields, 60);
    }

    /** Whether the table offers a short sale column. */
    public abstract boolean allowsShortSale();

    public boolean supportsShortSale() {
        return allowsShortSale();
    }

    public FilterLabels getColumns() {
        return columns;
    }

    public int getColumnCount() {
        return columns.size();
    }

    public String getColumnName(int column) {
        return columns.getLabel(column);
    }

    /** Whether the column at the index shows the leg field with the given index. */
    public boolean isColumn(int column, int field) {
        return column >= 0 && column < columns.size() && LegFields.IDS[field].equals(columns.getLabel(column));
    }

    public Object getValueAt(int row, int column) {
        return getLeg(row).getFieldValue(getColumnName(column), getOrderSide());
    }

    public char getOrderSide() {
        return getOrder() == null ? '1' : getOrder().getSide();
    }

    /** The key of the combination's underlying, which the stock leg matches. */
    public String getKey() {
        return getOrder() == null ? null : getOrder().getSymbol();
    }

    public LegVolatilities getLegVolatilities() {
        return getOrder() == null || getOrder().getComboOrder() == null ? null
                : getOrder().getComboOrder().getLegVolatilities();
    }

    /** The listeners told of every change of the legs. */
    public List getListeners() {
        return listeners;
    }

    /** Whether the order is being placed: it exists and is not locked yet. */
    public boolean isPlacement() {
        return getOrder() != null && !getOrder().isReadOnly();
    }

    /** A key typed in the order entry may change the legs' values: the table shows them anew. */
    public void onCharTyped(char fixMsgType) {
        fireTableDataChanged();
    }

    /** An order field changed: the legs are shown anew. */
    public void update(Object changed) {
        fireTableDataChanged();
    }

    @Override
    public void fireTableChanged(TableModelEvent e) {
        super.fireTableChanged(e);
        Object[] copy = listeners.toArray();
        for (int i = 0; i < copy.length; i++) {
            ((ComboModelListener) copy[i]).tableChanged(e);
        }
    }
}
