/*
 * A table row model that keeps two parallel row lists, primary and secondary, where index i in
 * each belongs to display row i. The CombinedColumns source supplies the columns and decides, per
 * column, which list a cell reads from. Rows are inserted and removed in pairs so the two lists
 * stay aligned. The remaining methods walk both lists, primary first, to visit, release, collect
 * or search rows. Layout and colours come from the column source's layout and the application
 * theme.
 */
package trader.common.data.table;

import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JTable;

import jclient.AbstractRowType;
import jclient.AppContext;
import jclient.ContractGroup;
import jclient.Instrument2;
import jclient.ItemFilter;
import jclient.ItemList;
import jclient.ItemVisitor;
import jclient.RowType;

import jcolumn.Column;
import jcolumn.Layout;

import jfix.ConidExchangePair;

import jtable.basic.IColumn;
import jtable.row.RowModel;

import jutils.AdjustmentSettings;

public class CombinedRowModel extends RowModel {

        private static final int NONE = -1;

        /**
         * Used by collectItems: items this filter matches are dropped from the collected result.
         * Built once for all instances.
         */
        private static ItemFilter rowOrder;

        static {
                rowOrder = new ItemTypeFilter();
        }

        private final RowList primaryRows = new RowList();

        private final RowList secondaryRows = new RowList();

        private final CombinedColumns columnSource;

        @Override
		public Layout getLayout() {
            return columnSource.getLayout();
        }
        
        @Override
        public Color mapColor(Color color) {
        	// Colours are translated through the current theme of the application singleton, not
        	// through the layout.
        	return AppContext.getInstance().getTheme().getColors().mapColor(color);
        }

        public CombinedRowModel(CombinedColumns columnSource) {
                super(false);
                this.columnSource = columnSource;
                initialize();
        }

        @Override
		public int getColumnCount() {
                return columnSource.getColumnCount();
        }

        public final ColumnEntry getEntry(int index) {
                return columnSource.getItem(index);
        }

        @Override
        public final IColumn getColumn(int column, int row) {
        	return getEntry(column).getColumn();
        }

        @Override
        public void forEachItem(ItemVisitor visitor) {
                // The count is read once and comes from the shorter list. At each index the
                // primary row is visited before the secondary row, and null slots are skipped.
                for (int i = 0, count = getRowCount(); i < count; i++) {
                        RowType item = primaryRows.getAt(i);
                        if (item != null) {
                                visitor.visit(item);
                        }
                        item = secondaryRows.getAt(i);
                        if (item != null) {
                                visitor.visit(item);
                        }
                }
        }

        @Override
        public Object getCellRow(int row, int column) {
                // A negative row or column gives null, with no list access.
                if (row < 0) {
                        return null;
                }
                if (column < 0) {
                        return null;
                }
                // Primary columns normally return the primary row, which may be null. Only a
                // non-null row whose order is set can be swapped for the secondary row. Any column
                // that is not primary always reads the secondary list.
                if (columnSource.isPrimaryColumn(column)) {
                        RowType item = (RowType) primaryRows.getAt(row);
                        if (item != null) {
                            Instrument2 order = item.getOrder();
                            if (order != null) {
                                // without advisory, columns of type 2 read from the secondary row
                                if(!order.hasAdvisory()) {
                                    if (columnSource.getColumns().getOrderColumn(column).getType() == 2) {
                                        item = (RowType) secondaryRows.getAt(row);
                                    }
                                }
                            }
                        }

                        return item;
                }
                return  secondaryRows.getAt(row);
        }

        @Override
        public int getRowCount() {
                // Using the shorter size makes every index below the count valid in both lists.
                // For example, 5 primary and 4 secondary rows give 4 table rows.
                return Math.min(primaryRows.size(), secondaryRows.size());
        }

        /**
         * Each list decides the actual position of its row, so a and b can differ from rowIndex
         * and from each other. One insert event is fired per distinct position: with a=3 and b=3
         * there is a single event, with a=3 and b=4 there are two. Returns the primary position.
         */
        public int insertRowPair(RowType primary, RowType secondary, int rowIndex) {
                final int a = primaryRows.insertRow(primary, rowIndex);
                final int b = secondaryRows.insertRow(secondary, rowIndex);
                fireTableRowsInserted(a, a);
                if (a != b) {
                	fireTableRowsInserted(b, b);
                }
                return a;
        }

        @Override
        public int indexOfRow(Object row) {
                // Searches the primary list first and falls back to the secondary list, so the
                // result is -1 only when neither list holds the row.
                int a = primaryRows.indexOf((RowType) row);
                if (a == -1) {
                        a = secondaryRows.indexOf((RowType) row);
                }
                return a;
        }

        /**
         * A primary match wins. Otherwise the secondary match's index is returned, or -1 when
         * neither list has a row the filter accepts.
         */
        public int indexOfRowObject(RowFilter filter) {
                int i = -1;
                RowType row = primaryRows.findRow(filter);
                if (row != null) {
                        i = primaryRows.indexOf(row);
                } else {
                        row = secondaryRows.findRow(filter);
                        if (row == null) {
                                return i;
                        }
                        i = secondaryRows.indexOf(row);
                }

                return i;
        }

        @Override
        public Object removeRowAt(int rowIndex) {
                // Both rows are released before removal, and a single delete event covers the
                // shared index. Always returns null rather than the removed row.
                releaseRow((RowType) primaryRows.getAt(rowIndex));
                releaseRow((RowType) secondaryRows.getAt(rowIndex));
                primaryRows.removeAt(rowIndex);
                secondaryRows.removeAt(rowIndex);
                fireTableRowsDeleted(rowIndex, rowIndex);
                return null;
        }

        @Override
        public void clearRows() {
            // Every row in both lists is released before the lists are cleared, followed by one
            // data-changed event.
            for (Iterator i = primaryRows.iterator(); i.hasNext();) {
                RowType row = (RowType) i.next();
                releaseRow(row);
            }
            for (Iterator i = secondaryRows.iterator(); i.hasNext();) {
                RowType row = (RowType) i.next();
                releaseRow(row);
            }
            primaryRows.clear();
            secondaryRows.clear();
            fireTableDataChanged();
        }

        /**
         * A null slot is logged instead of throwing, so one gap does not stop the release of the
         * remaining rows.
         */
        private static void releaseRow(RowType row) {
                if (row == null) {
                        AdjustmentSettings.log("row is null");
                } else {
                        row.release();
                }
        }

        @Override
        public void collectItems(ItemList list) {
                // Items are gathered in a temporary list so that removing filter matches cannot
                // touch anything already in the caller's list.
                ItemList tmp = new ItemList();
                primaryRows.collectInto(tmp);
                secondaryRows.collectInto(tmp);
                tmp.removeMatching(rowOrder);
                list.addAll(tmp);
        }

        /**
         * Builds one pair per row order from both lists, primary first. Rows without an order or
         * with a ContractGroup order are skipped. The same order reached through both lists yields
         * two pairs.
         */
        public ConidExchangePair[] getExchangePairs() {
            List pairs = new ArrayList();

            for (Iterator i = primaryRows.iterator(); i.hasNext();) {
                RowType row = (RowType) i.next();
                collectExchangePair(pairs, row);
            }

            for (Iterator i = secondaryRows.iterator(); i.hasNext();) {
                RowType row = (RowType) i.next();
                collectExchangePair(pairs, row);
            }

            return (ConidExchangePair[]) pairs
                    .toArray(new ConidExchangePair[pairs.size()]);
        }

        /**
         * The row must not be null, since getOrder is called on it directly.
         */
        private static void collectExchangePair(List aggregator, RowType row) {
            RowType bRow = (RowType) row;
            Instrument2 order = bRow.getOrder();
            if (order == null)
                return;
            if (order instanceof ContractGroup)
                return;
            aggregator.add(new ConidExchangePair(bRow.getOrder()));
        }

        /**
         * Despite the name, adds each row's order, not the row, following the same skip rules as
         * getExchangePairs.
         */
        public void collectRows(List list) {
                for (Iterator i = primaryRows.iterator(); i.hasNext();) {
                        RowType row = (RowType) i.next();
                        collectContracts(list, row);
                }

                for (Iterator i = secondaryRows.iterator(); i.hasNext();) {
                        RowType row = (RowType) i.next();
                        collectContracts(list, row);
                }
        }

        private static void collectContracts(List aggregator, RowType row) {
                RowType bRow = (RowType) row;
                Instrument2 order = bRow.getOrder();
                if (order == null)
                        return;
                if (order instanceof ContractGroup)
                        return;
                aggregator.add((bRow.getOrder()));
        }

        @Override
        public RowType findRow(RowFilter filter) {
                RowType result = primaryRows.findRow(filter);
                if (result == null) {
                        result = secondaryRows.findRow(filter);
                }
                return result;
        }

        public void notifyWsRows() {
                boolean hasPrimary = false;

                for (Iterator i = primaryRows.iterator(); i.hasNext();) {
                        RowType row = (RowType) i.next();
                        if (row instanceof AbstractRowType) {
                                AbstractRowType bRow = (AbstractRowType) row;
                                // tryAttachLayout is called before the OR, so every row is tried
                                // even after one has succeeded.
                                boolean a = bRow.tryAttachLayout(getLayout());
                                hasPrimary |= a;
                        }
                }

                boolean hasSecondary = false;

                for (Iterator i = secondaryRows.iterator(); i.hasNext();) {
                        RowType row = (RowType) i.next();
                        if (row instanceof AbstractRowType) {
                                AbstractRowType bRow = (AbstractRowType) row;
                                boolean b = bRow.tryAttachLayout(getLayout());
                                hasSecondary |= b;
                        }
                }

                // At most one layout-changed event is fired, and only if at least one row accepted
                // the layout.
                if (hasPrimary || hasSecondary) {
                        AppContext.getInstance().fireLayoutChanged();
                }
        }

	    @Override
	    public void prepareRenderer(JTable table, Component component, int row, int col, boolean selected, boolean focused) {
	        // The column is looked up by its model index, and the bold font is applied only for
	        // bold columns. Foreground and background always come from the layout.
	        // super.prepareRenderer runs last, so any font or colour it sets replaces the ones set
	        // here.
	        Column c = (Column) getColumn(col, row);
            if (c != null) {
                if (c.isBold()) {
                    component.setFont(getBoldFont());
                }
            }
            component.setForeground(getLayout().getForeground());
            component.setBackground(getLayout().getBackground());
            super.prepareRenderer(table, component, row, col, selected, focused);
	    }

}
