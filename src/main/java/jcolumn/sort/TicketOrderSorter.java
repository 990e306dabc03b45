/*
 * Reorders table rows so that sorting by a column, and rebuilding after the rows change, keeps
 * each expandable row followed by its collapsible and sortable rows. Rows are split into sections
 * at rows of kind ROW_TYPE_EIGHT, and sortByColumn sorts each section's range on its own through
 * sortRange and joins the results. prepare records, for each section key, the ordinals of the rows
 * under it in rowGroups. sortedRows returns null until prepare has run; after that it rebuilds the
 * rows in the recorded order and adds rows and groups that appeared since. collectChildren and
 * appendDescendants share two maps, keyed by row, that carry each expandable row's trailing rows
 * from collection to output.
 */
package jcolumn.sort;

import feature.algotrader.AlgoRow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import jclient.ItemList;
import jclient.RowType;
import jclient.TickerRow;

import jcolumn.Column;

import talrenex.ExecPosition;

import jtable.basic.RowVector;
import jtable.basic.TableRows;

import veldaren.table.LabelColumn;

import jutils.AdjustmentSettings;

import scanner.ScannerRow;

import trader.common.data.table.PricedRow;

/**
 * Sorts table rows section by section while keeping ticket rows together with
 * the rows that belong to them.
 */
public class TicketOrderSorter extends SortStrategy {
    /**
     * Key of the rows before the first section start. Every key map holds it, because
     * forEachSection always begins with a section starting at -1, for which rowAt returns null.
     */
    private static final int ROOT_KEY = 0;
    /**
     * Grouping captured by prepare: a map from section key to the row ordinals under it, iterated
     * in order of first appearance. It stays null until prepare runs, which makes sortedRows
     * return null.
     */
    private Map rowGroups;

    /**
     * Returns null for a negative index (the root section) or a row that is not a LabelColumn;
     * buildKeyMap then files that section under ROOT_KEY.
     */
    private LabelColumn rowAt(TableRows tc, int row) {
        if (row >= 0) {
            RowType rt = (RowType) tc.get(row);
            if (rt instanceof LabelColumn) {
                return (LabelColumn) rt;
            }
        }

        return null;
    }

    @Override
    public ItemList sortByColumn(RowVector rows, Column col, Comparator cmpor) {
        final TableRows tc = (TableRows) rows;
        final ItemList sorted = new ItemList();

        forEachSection(tc, new SectionCallback() {
                    public void onSection(int start, int end) {
                        // the first section has no header row and starts at -1
                        ItemList result = sortRange(tc, col, cmpor, start < 0 ? 0 : start, end);
                        // Sections are appended in table order, so a row never moves into another
                        // section.
                        sorted.addAll(result);
                    }
                });

        return sorted;
    }

    @Override
    public void prepare(RowVector rows) {
        TableRows source = (TableRows) rows;
        // Snapshot of the current grouping; sortedRows later restores this order over whatever
        // rows the table then holds.
        rowGroups = buildKeyMap(source);
    }

    @Override
    public ItemList sortedRows(RowVector vector) {
        TableRows source = (TableRows) vector;
        Map order = rowGroups;

        if (order == null) {
            return null;
        }

        // Grouping of the rows as they are now. Its keys decide which groups appear, and its lists
        // supply rows that the snapshot lacks.
        Map rowOrder = buildKeyMap(source);
        // Keys are looked up through a hash copy, since the earlier map's comparator only knows
        // the keys it was built with.
        Map groups = new HashMap(order);
        // rows maps an ordinal to its row, children maps an order to its sortable rows, and trees
        // maps an order to its collapsible rows; appendRows writes the latter two after the
        // expandable row of that order.
        Map rows = new HashMap();
        Map children = new HashMap();
        Map trees = new HashMap();
        int n = source.size();

        for (int index = 0; index < n; index++) {
            RowType at = (RowType) source.get(index);

            if (at == null) {
                continue;
            }

            rows.put(at.getOrdinal(), at);

            if (at.isSortable()) {
                ItemList orders = (ItemList) children.get(at.getOrder());

                if (orders == null) {
                    orders = new ItemList();
                    children.put(at.getOrder(), orders);
                }

                orders.add(at);
            }

            if (at.isCollapsible()) {
                ItemList ks = (ItemList) trees.get(at.getOrder());

                if (ks == null) {
                    ks = new ItemList();
                    trees.put(at.getOrder(), ks);
                }

                ks.add(at);
            }
        }

        ItemList result = new ItemList();
        Set emitted = new HashSet();
        // The root group is written first and marked, so the merged-key loop does not write it
        // again.
        emitted.add(ROOT_KEY);
        appendGroup(ROOT_KEY, groups, rowOrder, rows, children, trees, result);

        // Both key lists come out in first-appearance order, because each map's comparator ranks
        // keys by the section where they first showed up.
        List mergedKeys = mergeKeyOrder(new ArrayList(rowGroups.keySet()),
                new ArrayList(rowOrder.keySet()));

        for (Object mergedKey : mergedKeys) {
            int key = ((Integer) mergedKey).intValue();

            if (!emitted.add(key)) {
                continue;
            }

            appendGroup(key, groups, rowOrder, rows, children, trees, result);
        }

        return result;
    }

    /**
     * Merges the keys of the earlier grouping with the current ones: the earlier
     * order is kept and keys that only exist now are placed where they appear.
     */
    public List mergeKeyOrder(List mainKeys, List sideKeys) {
        // Key 0 is removed because the root group is written separately. Both argument lists are
        // modified, which is why sortedRows passes copies.
        mainKeys.remove(new Integer(0));
        sideKeys.remove(new Integer(0));

        List result = new ArrayList();
        int lastPosition = -1;

        // Example: main [4,6] and side [4,2,6,8]. 4 is found at 0 and added; 6 is found at 2, so
        // side key 2 before it is added and then 6; the tail loop adds 8, giving [4,2,6,8]. A main
        // key missing from side is dropped.
        for (int i = 0; i < mainKeys.size(); i++) {
            int key = ((Integer) mainKeys.get(i)).intValue();
            int currentPosition = sideKeys.indexOf(key);

            if (currentPosition >= 0) {
                int fromIndex = lastPosition + 1;

                for (int j = fromIndex; j < currentPosition; j++) {
                    if (!result.contains(sideKeys.get(j))) {
                        result.add(sideKeys.get(j));
                    }
                }

                boolean alreadyPresent = result.contains(key);

                if (!alreadyPresent) {
                    result.add(Integer.valueOf(key));
                }

                // lastPosition follows the side index of the last matched key and can move
                // backwards when main and side disagree on order; the contains checks keep each
                // key once.
                lastPosition = currentPosition;
            }
        }

        // Side keys after the last matched position go to the end.
        for (int i = lastPosition + 1; i < sideKeys.size(); i++) {
            boolean alreadyPresent = result.contains(sideKeys.get(i));

            if (!alreadyPresent) {
                result.add(sideKeys.get(i));
            }
        }

        return result;
    }

    /**
     * Writes one group: first the ordinals recorded by prepare, then current ordinals that were
     * not recorded. The group's header row is written once, before whichever list comes first.
     */
    private void appendGroup(int c, Map srcGrp, Map refGrp, Map rows, Map chldr, Map trees, ItemList r) {
        List sources = (List) srcGrp.get(c);
        List refs = (List) refGrp.get(c);
        boolean done = false;

        if (sources != null) {
            appendRows(c, sources, rows, chldr, trees, r, true);
            done = true;
        }

        if (refs == null) {
            return;
        }

        if (sources != null) {
            // removeAll edits a list of the current key map, which sortedRows builds fresh on each
            // call.
            refs.removeAll(sources);
        }

        // done becomes true only when there was no recorded list, so a group that is new since
        // prepare still gets its header.
        done = !done;

        appendRows(c, refs, rows, chldr, trees, r, done);
    }

    /**
     * Skips ordinals with no current row. Sortable rows, and rows that are both expandable and
     * collapsible, are left out here because they are reached through the expandable row sharing
     * their order.
     */
    private void appendRows(int key, List keys, Map rows, Map children, Map tickers, ItemList result, boolean asHeaders) {
        RowType header;

        if (asHeaders && key != ROOT_KEY) {
            header = (RowType) rows.get(key);

            if (header != null) {
                result.add(header);
            }
        }

        for (Object id : keys) {
            Integer i = (Integer) id;
            RowType rt = (RowType) rows.get(i.intValue());

            if (rt == null) {
                continue;
            }

            if (rt.isSortable()) {
                continue;
            }

            if (rt.isExpandable()) {
                if (rt.isCollapsible()) {
                    continue;
                }

                result.add(rt);

                TickerRow ltr = (TickerRow) rt;

                if (ltr.getOrder() == null) {
                    continue;
                }

                // Collapsible rows of this order come before its sortable rows, the same order in
                // which collectChildren collects them and appendDescendants writes them.
                ItemList lu = (ItemList) tickers.get(ltr.getOrder());

                if (lu != null) {
                    for (Object tkr : lu) {
                        result.add((RowType) tkr);
                    }
                }

                lu = (ItemList) children.get(ltr.getOrder());

                if (lu == null) {
                    continue;
                }

                for (Object ort : lu) {
                    result.add((RowType) ort);
                }
            } else {
                result.add(rt);
            }
        }
    }

    /**
     * Example: rows [A, B, H1, C, H2, D], where H1 and H2 are kind ROW_TYPE_EIGHT LabelColumn rows
     * with ordinals 10 and 20, give root -> ordinals of [A, B], 10 -> [C] and 20 -> [D], iterated
     * in the order root, 10, 20.
     */
    private Map buildKeyMap(TableRows table) {
        final HashMap groupMap = new HashMap();
        // orders the group keys by the section in which they first appeared
        Comparator cmpor = new Comparator() {
                    public int compare(Object first, Object second) {
                        int firstPosition = ((Integer) groupMap.get(first)).intValue();
                        int secondPosition = ((Integer) groupMap.get(second)).intValue();

                        return firstPosition - secondPosition;
                    }
                };
        final Map keyMap = new TreeMap(cmpor);

        forEachSection(table, new SectionCallback() {
                    public void onSection(int start, int end) {
                        LabelColumn header = rowAt(table, start);
                        int key = (header == null) ? ROOT_KEY : ((RowType) header).getOrdinal();

                        // A key is registered in groupMap before keyMap.put, because the TreeMap
                        // comparator unboxes both keys' positions from groupMap. A repeated header
                        // ordinal keeps its first position, and its list grows.
                        if (!groupMap.containsKey(key)) {
                            groupMap.put(key, groupMap.size());
                        }

                        List children = (List) keyMap.get(key);

                        if (children == null) {
                            children = new ArrayList();
                            keyMap.put(key, children);
                        }

                        // Starts after the header row; for the root section start is -1, so it
                        // starts at 0.
                        for (int i = start + 1; i < end; i++) {
                            RowType rt = (RowType) table.get(i);

                            if (rt != null) {
                                children.add(rt.getOrdinal());
                            }
                        }
                    }
                });

        return keyMap;
    }

    /**
     * Calls back with each section's start and the next section's start. The first section starts
     * at -1 and the last ends at the table size, so there is always at least one call, and an
     * empty table gives (-1, 0). Example: kind-8 rows at 2 and 4 in six rows give (-1,2), (2,4),
     * (4,6).
     */
    private void forEachSection(TableRows table, SectionCallback callback) {
        int oldPosition = -1;
        int end;

        // Searching from oldPosition + 1 keeps a section start from being found again.
        while ((end = findNextSectionStart(table, oldPosition + 1)) >= 0) {
            callback.onSection(oldPosition, end);
            oldPosition = end;
        }

        callback.onSection(oldPosition, table.size());
    }

    /**
     * Returns the index of the first section-start row at or after i, or -1 when none is left.
     */
    private int findNextSectionStart(TableRows table, int i) {
        int pos = -1;

        for (int n = table.size(); i < n; i++) {
            RowType at = (RowType) table.get(i);
            int kind = at.getKind();

            // rows of kind 8 start a new section
            if (kind == RowType.ROW_TYPE_EIGHT) {
                pos = i;
                break;
            }
        }

        return pos;
    }

    /**
     * The result holds rows of other types first, in their original order. Next come rows with
     * non-null column values, sorted with comp, then rows with null values in table order.
     * Expandable rows whose computed kind is 6 come last, unsorted. An expandable row moves
     * together with the collapsible and sortable rows collected after it.
     */
    private static ItemList sortRange(TableRows tbl, Column col, Comparator comp, int from, int end) {
        ItemList result = new ItemList();
        ItemList nulls = new ItemList();
        ItemList bucket = new ItemList();
        ItemList tickers = new ItemList();
        Map ticketMap = new HashMap();
        Map tickerMap = new HashMap();

        for (int index = from; index < end; index++) {
            RowType kt = (RowType) tbl.get(index);

            if (kt == null) {
                continue;
            }

            if (kt.isExpandable()) {
                TickerRow tkr = (TickerRow) kt;

                if (tkr.computeKind() == 6) {
                    tickers.add(kt);
                } else {
                    Object t = col.getValue(kt);

                    if (t == null) {
                        // collectChildren returns the index of the last row it took, and the loop
                        // increment resumes after it, so those rows are not sorted on their own.
                        index = collectChildren(tbl, kt, index, nulls, ticketMap, tickerMap);
                    } else {
                        index = collectChildren(tbl, kt, index, bucket, ticketMap, tickerMap);
                    }
                }

                continue;
            }

            if (kt.isSortable()) {
                // A sortable row reached here did not follow an expandable row of the same order.
                // It is warned about and left out of the result.
                AdjustmentSettings.warn("Order row without ticket row");

                continue;
            }

            if (kt instanceof ScannerRow) {
                Object t = col.getValue(kt);

                if (t == null) {
                    nulls.add(kt);
                } else {
                    bucket.add(kt);
                }

                continue;
            }

            if (kt instanceof PricedRow) {
                Object t = col.getValue(kt);

                if (t == null) {
                    nulls.add(kt);
                } else {
                    bucket.add(kt);
                }

                continue;
            }

            if (kt instanceof AlgoRow) {
                Object t = col.getValue(kt);

                if (t == null) {
                    nulls.add(kt);
                } else {
                    bucket.add(kt);
                }

                continue;
            }

            if (kt instanceof ExecPosition) {
                Object t = col.getValue(kt);

                if (t == null) {
                    nulls.add(kt);
                } else {
                    bucket.add(kt);
                }

                continue;
            }

            result.add(kt);
        }

        ItemList loads = new ItemList();

        loads.addAll(bucket);
        // Collections.sort is stable, so rows with equal values keep their table order.
        Collections.sort(loads, comp);

        appendDescendants(result, loads, ticketMap, tickerMap);
        appendDescendants(result, nulls, ticketMap, tickerMap);
        result.addAll(tickers);

        return result;
    }

    /**
     * Adds the given row and collects the rows of the same order that directly
     * follow it; returns the index of the last collected row.
     */
    protected static int collectChildren(TableRows table, RowType ct, int pos, ItemList dest, Map ticketMap, Map tickerMap) {
        dest.addItem(ct);
        ItemList tickerRows = null;
        ItemList ticketRows = null;
        int size = table.size();
        int originalPosition = pos;

        // First scans the run of collapsible rows with the same order right after ct, then the run
        // of sortable rows after that. Each list and its map entry are created only when a run is
        // non-empty. Example: ct at 3, collapsible rows at 4 and 5, a sortable row at 6 and
        // another row at 7 give tickerMap [4,5] and ticketMap [6], and the method returns 6.
        for (int scan = pos + 1; scan < size; scan++) {
            RowType rt = (RowType) table.get(scan);

            boolean collapse = rt.isCollapsible();

            if (!collapse || rt.getOrder() != ct.getOrder()) {
                break;
            }

            if (ticketRows == null) {
                ticketRows = new ItemList();
                tickerMap.put(ct, ticketRows);
            }

            ticketRows.addItem(rt);
            originalPosition = scan;
        }

        // Starts after the collapsible run, or right after ct when there was none.
        for (int scan = originalPosition + 1; scan < size; scan++) {
            RowType rt = (RowType) table.get(scan);

            boolean sortable = rt.isSortable();

            if (!sortable || rt.getOrder() != ct.getOrder()) {
                break;
            }

            if (tickerRows == null) {
                tickerRows = new ItemList();
                ticketMap.put(ct, tickerRows);
            }

            tickerRows.addItem(rt);
            originalPosition = scan;
        }

        return originalPosition;
    }

    /**
     * Writes each row of group, then its collapsible rows from tickerMap and its sortable rows
     * from ticketMap. Lookups use the same row objects that collectChildren used as keys.
     */
    protected static void appendDescendants(ItemList result, ItemList group, Map ticketMap, Map tickerMap) {
        for (int i = 0; i < group.size(); i++) {
            RowType rt = group.getAt(i);

            result.addItem(rt);

            ItemList tickerRows = (ItemList) tickerMap.get(rt);

            if (tickerRows != null) {
                for (Object tkr : tickerRows) {
                    result.add((RowType) tkr);
                }
            }

            ItemList ortRows = (ItemList) ticketMap.get(rt);

            if (ortRows == null) {
                continue;
            }

            for (int scan = 0; scan < ortRows.size(); scan++) {
                RowType ort = ortRows.getAt(scan);
                result.add(ort);
            }
        }
    }

    /**
     * Give the section callbacks of this package access to the private methods above.
     */
    static LabelColumn rowAtAccessor(TicketOrderSorter sorter, RowVector rows, int row) {
        // rowAt is an instance method, so the caller supplies the sorter, and rows must be a
        // TableRows for the cast to succeed.
        return sorter.rowAt((TableRows) rows, row);
    }

    static ItemList sortRangeAccessor(RowVector rows, Column column, Comparator comparator, int from, int end) {
        return sortRange((TableRows) rows, column, comparator, from, end);
    }
}
