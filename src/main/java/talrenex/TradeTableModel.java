/*
 * Swing table model that splits one position into trade lines, one row per line, over eight text
 * columns. Rows are the context's trade lines whose key matches the position's primary and
 * secondary key, held in the model's own vector; inserts and removals are mirrored into the
 * context's list. Lowering a quantity moves the shortfall to a new row and zeroing one folds it
 * into the last row, so a total that matches the position keeps matching; checkAll confirms all
 * rows and closes every cell. The behaviour stated here is that with Execution.flowFlag clear.
 */
package talrenex;

import java.awt.Component;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;

import jclient.AppContext;

import jutils.AppUtils;

public class TradeTableModel
extends
AbstractTableModel {
    final static String  TRADER        = "Trader";
    final static String  CONTRA_TRADER = "Contra-Trader";
    final static String  CONTRA_COMPANY = "Contra-Company";
    final static String  GIVEUP           = "Giveup";
    final static String  SECTOR           = "Sector";
    final static String  QUANTITY         = "Quantity";
    final static String  PRICE            = "Price";
    final static String  NOTES            = "Notes";

    /**
     * COLUMN_WIDTHS is parallel to COLUMN_NAMES, index for index, so both must keep the same
     * length and order.
     */
    final static String  COLUMN_NAMES[] = {
        TRADER, CONTRA_TRADER, CONTRA_COMPANY, GIVEUP, SECTOR, QUANTITY, PRICE, NOTES
    };
    final static int     COLUMN_WIDTHS[] = {
        80, 90, 110, 80, 60, 60, 60, 120
    };

    AppContext        client;
    Vector         rows;
    ExecKeyPair             key;
    Position2 source;
    /**
     * True once the lines are confirmed, taken from the first row's confirmed flag or set by
     * checkAll; cells are editable only while it is false.
     */
    boolean              editable;

    /**
     * Static, so shared by every model; applyDefaults copies them into a newly seeded line, with a
     * non-empty overrideSector taking the place of defaultSector.
     */
    public static String defaultTrader;
    public static String defaultContraCompany;
    public static String defaultContraTrader;
    public static String defaultGiveup;
    public static String defaultSector;
    public static String overrideSector;

    public TradeTableModel(AppContext client,
        Position2 source
    ) {
        super();
        boolean  flowFlag = Execution.flowFlag;

        this.client = client;
        this.source = source;
        Vector lines = this.client.tradeLines;
        if (! flowFlag) {
            if (lines == null) {
                this.client.initTradeLines();
            } // if
            key = new ExecKeyPair(source.getPrimaryKey(), source.getSecondaryKey());
            // findAll adds a line when none matches, so rowAt(0) is never null here.
            rows = this.client.tradeLines.findAll(key);
            editable = rowAt(0).confirmed;
            lines = rows;
        } // if

        // Apply defaults to a single unconfirmed row
        int size = lines.size();
        // Only a single unconfirmed row is seeded with the position's quantity, price and the
        // defaults; split or confirmed rows keep their values.
        if (flowFlag ? size != 0 : (size != 1 || editable)) {
            return;
        } // if
        TradeLine item = rowAt(0);
        item.quantity  = String.valueOf(source.getQuantity());
        item.price  = source.getPrice();
        applyDefaults(item);
    } // new

    private void applyDefaults(TradeLine item) {
        if (item == null) {
            return;
        } // if
        if (AppUtils.isNotEmpty(overrideSector)) {
            item.sector = overrideSector;
            if (Execution.flowFlag) {
                item.sector = defaultSector;
            } // if
        } else {
            item.sector         = defaultSector;
        } // if
        item.trader        = defaultTrader;
        item.contraTrader = defaultContraTrader;
        item.contraCompany = defaultContraCompany;
        item.giveup         = defaultGiveup;
    } // applyDefaults

    @Override
    public boolean isCellEditable(int row, int col) {
        boolean result = editable;
        if (! Execution.flowFlag) {
            result = ! result;
        } // if
        return result;
    } // isCellEditable

    /**
     * A negative or too-large index gives null instead of throwing.
     */
    TradeLine rowAt(int index) {
        if (! Execution.flowFlag) {
            if (index < 0) {
                return null;
            } // if
        } // if
        if (index < rows.size()) {
            return (TradeLine) rows.get(index);
        } // if
        return null;
    } // rowAt

    /**
     * Adds a copy of the row at index, with the given quantity, as a new line under this model's
     * key and places it just below that row; an index without a row does nothing. Example: rows 60
     * and 40 with insertRow(0, 15) become 60, 15, 40.
     */
    public void insertRow(int index, int quantity) {
        TradeLine  current = rowAt(index++);
        TradeLine  item    = current;
        if (! Execution.flowFlag) {
            if (item == null) {
                return;
            } // if
            item = client.tradeLines.addNew(key);
        } // if
        item.trader        = current.trader;
        item.contraCompany = current.contraCompany;
        item.contraTrader = current.contraTrader;
        item.sector         = current.sector;
        item.giveup         = current.giveup;
        item.notes         = current.notes;
        item.quantity         = String.valueOf(quantity);
        item.price         = current.price;
        rows.add(index, item);
        fireTableRowsInserted(index, index);
    } // insertRow

    /**
     * Removes the row from the model and from the context's list, then adds its quantity to the
     * row that is now last, keeping the total. Example: rows 50, 10, 40 with removeRow(1) become
     * 50, 50.
     */
    public void removeRow(int index) {
        TradeLine  current = rowAt(index);
        TradeLine  last    = current;
        if (! Execution.flowFlag) {
            if (last == null) {
                return;
            } // if
            rows.remove(index);
            client.tradeLines.removeItem(current);

            last = rowAt(rows.size() - 1);
        } // if
        // Parse failures, and a missing last row once no rows are left, are swallowed so the table
        // still gets refreshed.
        try {
            int removed = Integer.parseInt(current.quantity);
            last.quantity = String.valueOf(
                Integer.parseInt(last.quantity)
                + removed
            );
        } catch (Exception ignore) {}

        fireTableDataChanged();
    } // removeRow

    public int getRowCount() {
        return rows.size();
    } // getRowCount

    public int getColumnCount() {
        return COLUMN_NAMES.length;
    } // getColumnCount

    @Override
    public String getColumnName(int col) {
        return COLUMN_NAMES[col];
    } // getColumnName

    public int getColumnWidth(int col) {
        return COLUMN_WIDTHS[col];
    } // getColumnWidth

    public Object getValueAt(int row, int col) {
        return rowAt(row).columnValue(COLUMN_NAMES[col], null);
    } // getValueAt

    /**
     * On a quantity that fails to parse, logs it and returns the sum of the rows before it; for
     * example 30, x, 20 gives 30.
     */
    public int totalQuantity() {
        boolean  flowFlag = Execution.flowFlag;

        int  total = 0;
        int  i = 0;
        try {
            while (i < rows.size()) {
                total += Integer.parseInt(rowAt(i).quantity);
                i++;
                if (flowFlag) {
                    return total;
                } // if
            } // while
        } catch (Exception ignore) {
            AppUtils.log("Exception when parsing quantity: |"
                         + rowAt(i).quantity + "|");
        } // catch
        return total;
    } // totalQuantity

    /**
     * Needs the quantities to add up to the position's quantity and every row to be complete; with
     * no rows this holds only for a position quantity of 0.
     */
    public boolean isComplete() {
        boolean  flowFlag = Execution.flowFlag;

        int  start = source.getQuantity();
        if (! flowFlag) {
            if (start != totalQuantity()) {
                return false;
            } // if
            start = 0;
        } // if

        for (int i = start; i < rows.size(); i++) {
            boolean  complete = rowAt(i).isComplete();
            if (flowFlag || ! complete) {
                return complete;
            } // if
        } // for

        return true;
    } // isComplete

    // Inserts a row with the quantity missing when the whole is not enough
    private void adjustQuantity(int row, int diff) {
        // Example: a position of 100 in one row lowered to 60 gives diff -40 and sum 60, under
        // 100, so a row of 100 - 60 = 40 is inserted after it. Rows of 60 and 60 with one lowered
        // to 50 give sum 110, so nothing is inserted.
        int total   = totalQuantity();
        int sum     = total + diff;
        int nominal = source.getQuantity();

        if (! Execution.flowFlag) {
            if (sum >= nominal) {
                return;
            } // if
            sum     = source.getQuantity();
            nominal = total + diff;
        } // if

        insertRow(row, sum - nominal);
    } // adjustQuantity

    /**
     * Sets editable first, then confirms every row and the position and clears its pending flag.
     */
    void checkAll() {
        boolean  flowFlag = Execution.flowFlag;

        editable = true;
        for (int i = 0; i < rows.size(); i++) {
            rowAt(i).confirmed = true;
            if (flowFlag) {
                return;
            } // if
        } // for

        if (! flowFlag) {
            if (source != null) {
                source.setPending(false);
            } // if
        } // if
        source.setConfirmed(true);
    } // checkAll

    /**
     * A quantity must parse as a non-negative integer and a price as a double; other columns take
     * any text. Bad input shows an error and stores nothing. A null value is stored as an empty
     * string.
     */
    @Override
    public void setValueAt(Object value, int row, int col) {
        boolean flowFlag = Execution.flowFlag;

        String text = (! flowFlag && value == null)
            ? ""
            : value.toString();
        TradeLine  item = rowAt(row);
        boolean isQuantity = QUANTITY.equals(COLUMN_NAMES[col]);

        if (! flowFlag && isQuantity) {
            try {
                int quantity = Integer.parseInt(text);
                if (quantity < 0) {
                    AppUtils.showError((Component) null,
                                              "Invalid quantiy: " + text);
                    return;
                } // if
                if (rows.size() > 1) {
                    if (quantity == 0) {
                        // The row is gone, so the new value is not stored.
                        removeRow(row);
                        return;
                    } // if
                } // if

                // Also parses the stored quantity, so a row holding unparsable text rejects every
                // quantity edit with the same error.
                int  diff = quantity - Integer.parseInt(item.quantity);
                if (diff < 0) {
                    // A lower quantity moves the remainder to a new row.
                    adjustQuantity(row, diff);
                } // if
            } catch (Exception ignore) {
                AppUtils.showError((Component) null,
                                          "Invalid quantiy: " + text);
                return;
            } // catch
        } else if (flowFlag
            ? isQuantity
            : PRICE.equals(COLUMN_NAMES[col])
        ) {
            try {
                Double.parseDouble(text);
            } catch (Exception ignore) {
                AppUtils.showError((Component) null, "Invalid price: " + text);
                return;
            } // catch
        } // if

        // Set the item's new value.
        item.columnValue(COLUMN_NAMES[col], text);
    } // setValueAt

    /**
     * Right-aligns quantity and price and left-aligns the rest; the component must be a JLabel or
     * the cast throws.
     */
    void alignRenderer(int row, int col, Component children) {
        boolean  flowFlag = Execution.flowFlag;

        boolean  numeric = QUANTITY.equals(COLUMN_NAMES[col]);
        if (! flowFlag && ! numeric) {
            numeric = PRICE.equals(COLUMN_NAMES[col]);
        } // if
        if (! numeric) {
            ((JLabel) children).setHorizontalAlignment(
                SwingConstants.LEFT);
            return;
        } // if

        ((JLabel) children).setHorizontalAlignment(
            SwingConstants.RIGHT);

        if (flowFlag) {
            ((JLabel) children).setHorizontalAlignment(
                SwingConstants.LEFT);
        } // if
    } // alignRenderer

} // TradeTableModel
