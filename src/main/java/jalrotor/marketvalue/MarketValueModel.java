/*
 * Row store for the market value table, with one CurrencyPosition per currency, sorted by currency
 * code with the "BASE" total row last. upsertAccount keeps that order by replacing or inserting
 * rows and firing the matching table events. reload empties the store so that rows can arrive
 * afresh. getRowCount hides the total row when only one real currency is present.
 */
package jalrotor.marketvalue;

import jalrotor.CurrencyPosition;
import jalrotor.portfolio.PortfolioTableModel;

import java.io.FileOutputStream;
import java.util.Iterator;

import jtable.basic.BasicTable;
import jtable.basic.TableLayout;

import jutils.AdjustmentSettings;

public class MarketValueModel extends BasicTable {
    public MarketValueModel(TableLayout filter) {
        super(filter);
    }

    public CurrencyPosition getAccountAt(int row) {
        return (CurrencyPosition) getRowData(row, -1);
    }

    @Override
    public int getRowCount() {
        int val = super.getRowCount();
        if (val == 2) {
            CurrencyPosition first = getAccountAt(1);
            if (first != null && "BASE".equals(first.getCurrency()))
                return 1;
        }

        return val;
    }

    // the following is used to sort the MarketValue table; "BASE" is placed after all other currencies
    private int compareCurrencies(String s1, String s2) {
        // Example: ("BASE", "CAD") gives 1, ("CAD", "BASE") gives -1, ("CAD", "USD") gives a
        // negative value.
        boolean b1 = s1.equals("BASE");
        boolean b2 = s2.equals("BASE");

        if (b1) {
            if (b2)
                return 0;
            else
                return 1;
        } else if (b2) {
            return -1;
        } else {
            return s1.compareTo(s2);
        }
    }

    /**
     * Scans the full row list, including a hidden total row. Because rows are sorted, the first
     * row that compares greater is the insertion point. With rows [CAD, USD, BASE], EUR is
     * inserted at row 1, BASE replaces row 2, and ZAR is inserted at row 2, before BASE.
     */
    public void upsertAccount(CurrencyPosition acct) {
        int row = -1;
        boolean found = false;
        int rowCount = super.getRowCount();

        for (row = 0; row < rowCount; row++) {
            CurrencyPosition testAcct = getAccountAt(row);
            int cmpVal = compareCurrencies(testAcct.getCurrency(), acct.getCurrency());
            if (cmpVal == 0) {
                super.replaceRow(row, acct);
                found = true;
                fireTableRowsUpdated(row, row);
                break;
            } else if (cmpVal > 0) {
                super.insertRowAt(acct, row);
                fireTableRowsInserted(row, row);
                found = true;
                break;
            }
        }

        // Reached only when every existing row sorts before the new one, which includes an empty
        // model.
        if (!found) {
            appendRow(acct);
            fireTableRowsInserted(rowCount, rowCount);
        }
    }

    public boolean hasClosableRows() {
        for (Iterator<CurrencyPosition> i = rowIterator(); i.hasNext();) {
            CurrencyPosition acct = i.next();
            if (acct.hasNonZeroCashValue())
                return true;
        }

        return false;
    }

    /**
     * Writes one CSV line per row ending in CRLF, then the separator from PortfolioTableModel, and
     * closes the stream even if writing fails. Nothing is written when getRowCount is 0, and
     * errors are logged rather than thrown.
     */
    public void exportPortfolio(String fList, boolean isAppend) {
        try {
            final String newline = "\r\n";

            if (getRowCount() > 0) {
                FileOutputStream os = new FileOutputStream(fList, isAppend);
                try {
                    for (Iterator<CurrencyPosition> iter = rowIterator(); iter.hasNext();) {
                        CurrencyPosition currCA = iter.next();
                        os.write((currCA.toCsvLine() + newline).getBytes());
                    }
                    PortfolioTableModel.writeNewline(os);
                } finally {
                    os.close();
                }
            }
        } catch (Exception e) {
            AdjustmentSettings.logError("File error in exporting the user portfolio", e);
        }
    }

    /**
     * Rows return only through later upsertAccount calls.
     */
    public void reload() {
        clearRows();
        fireTableDataChanged();
    }


}
