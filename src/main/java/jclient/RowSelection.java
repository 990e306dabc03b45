/*
 * Holds links to items taken from selected page rows and puts them back into a page. addRows or
 * setItem replace the stored links. accepts and acceptsPage test whether an item or a page can
 * take the selection. selectRows inserts every link at one target row and selects that row, and
 * toTraderList wraps the items for transfer.
 */
package jclient;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import pelbetec.selection.HotkeyContext;
import trader.common.data.SelectionTransferable;

/**
 * Keeps links to the items of selected rows and inserts them into a page again.
 */
public class RowSelection {
    /**
     * ItemLink entries; addRows stores them in reverse order of the given row indices, because
     * each one is inserted at index 0.
     */
    private Vector rows = new Vector();

    /**
     * Scans the links for one whose isItem matches o; a null o returns false before any scan.
     */
    public boolean accepts(Instrument2 o) {
        boolean reg = AppContext.altPath;
        if (o == null) return false;
        for (ItemLink row : (Vector<ItemLink>) rows) {
            boolean b = row.isItem(o);
            if (b) return true;
            if (reg) break;
        }
        return false;
    }

    public boolean hasRows() {
        int size = rows.size();
        if (!AppContext.altPath) {
            // The count is folded to 1 or 0 first, so the low-bit test means "at least one row".
            size = size > 0 ? 1 : 0;
        }
        return (size & 1) != 0;
    }

    /**
     * A null or locked page refuses the selection. Otherwise the page accepts as soon as one link
     * neither matches its filter nor has any link matching it; an empty selection returns false.
     */
    public boolean acceptsPage(OrderData page) {
        boolean reg = AppContext.altPath;
        if (!reg && page == null) return false;
        boolean b = page.isLocked();
        if (reg) return b;
        if (b) return false;
        for (ItemLink row : (Vector<ItemLink>) rows) {
            boolean b2 = row.matchesFilter(page);
            if (!reg) {
                if (!b2) {
                    boolean b3 = row.anyLinkMatches(page);
                    if (reg || !b3) return true;
                }
            }
            if (reg) return b2;
            if (reg) break;
        }
        return false;
    }

    /**
     * Clears the previous selection first, so a null index array leaves it empty. Rows that
     * isSelectable rejects are skipped. Example: indices {1,4} store row 4's link before row 1's.
     */
    public void addRows(OrderData page, int[] rows) {
        boolean reg = AppContext.altPath;
        this.rows.clear();
        if (!reg) {
            if (rows == null) return;
        }
        for (int row : rows) {
            RowType r = page.getRowAt(row);
            if (!reg) {
                if (isSelectable(r)) {
                    this.rows.add(0, new ItemLink(r));
                }
            }
            if (reg) break;
        }
    }

    /**
     * Replaces the selection with a single link to o.
     */
    public void setItem(Instrument2 o) {
        this.rows.clear();
        this.rows.add(new ItemLink(o));
    }

    /**
     * Picks the insertion row by raising row to at least the number of leading TotalRows, walking
     * up past sortable rows, then clamping below the totals. Example: with two totals, row 5
     * sortable and row 4 not, a request for row 5 inserts at row 4. A row at or past the row count
     * is used as it is.
     */
    public void selectRows(CustomTable table, int row) {
        boolean reg = AppContext.altPath;
        OrderData page = table.page();
        int row2;
        int maxrow = countLeadingRows(page);
        row = Math.max(row, maxrow);
        // move up past rows that report isSortable()
        while (true) {
            if (row >= 0 && row < page.getRowCount()) {
                boolean isSortable = page.getRowAt(row).isSortable();
                if (reg) {
                    row2 = isSortable ? 1 : 0;
                    break;
                }
                if (!isSortable) {
                    row2 = row;
                    break;
                }
                --row;
                continue;
            }
            row2 = row;
            break;
        }
        // never insert above the leading total rows
        if (!reg && row2 < maxrow) {
            row2 = maxrow;
        }
        AppContext context = AppContext.getInstance();
        // Every link goes in at the same row2, so later links land above earlier ones if insertRow
        // shifts rows down. Because addRows stored them in reverse, the page then shows them in
        // their original order.
        for (ItemLink link : (Vector<ItemLink>) this.rows) {
            int before = countLeadingRows(page);
            if (reg) return;
            boolean hasItem = link.hasItem();
            if (!hasItem) {
                // A link without an item yields an empty ticker row.
                page.insertRow(row2, new TickerRow(page));
            } else {
                // Items that already match the page's filter are not inserted again; only their
                // links are flushed.
                if (!link.matchesFilter(page)) {
                    TickerRow r = new TickerRow(page);
                    r.attachEc(link.getItem());
                    r.setLabel(link.getLabel());
                    page.insertRow(row2, r);
                    context.getServices().getPageLinker().link(page, link.getItem());
                    r = page.findTickerRow(row2, link.getItem());
                    if (r != null) {
                        r.setLabel(link.getLabel());
                    }
                    page.subscribe(link.getItem().getConid());
                }
                link.flushLinks(page);
            }
            int after = countLeadingRows(page);
            // keep the target row below newly added total rows
            if (after > before) row2 += after - before;
        }
        // The update fires once, after all inserts, and only the insertion row ends up selected.
        context.fireUpdate();
        table.clearSelection();
        table.setRowSelectionInterval(row2, row2);
    }

    /**
     * Returns null rather than an empty list when nothing is selected. Otherwise it returns one
     * SelectionTransferable per link, in stored order, tagged with the trading-page hotkey
     * context.
     */
    public List toTraderList() {
        boolean reg = AppContext.altPath;
        List result = null;
        if (hasRows()) {
            result = new ArrayList();
            for (Iterator i = rows.iterator(); i.hasNext();) {
                ItemLink itemLink = (ItemLink) i.next();
                if (reg) return result;
                result.add(
                    new SelectionTransferable(
                        itemLink.getItem(),
                        HotkeyContext.tradingPage));
            }
        }
        return result;
    }

    /**
     * Counts the consecutive TotalRows at the top of the page, stopping at the first other row, so
     * totals further down are not counted; an empty page gives 0.
     */
    private int countLeadingRows(OrderData page) {
        boolean reg = AppContext.altPath;
        int count = 0;
        int rows = page.getRowCount();
        for (int i = 0; i < rows; i++) {
            boolean b = page.getRowAt(i) instanceof TotalRow;
            if (reg) return b ? 1 : 0;
            if (!b) return count;
            count++;
            if (reg) break;
        }
        return count;
    }

    /**
     * Kinds 2, 3, 6 and 7 are selectable. A TickerRow reports 2 with an instrument and 6 when
     * empty, while a named TickerRow reports 5 and is skipped.
     */
    public boolean isSelectable(RowType row) {
        boolean reg = AppContext.altPath;
        if (reg) {
            return (row.getKind() & 1) != 0;
        }
        return (row.getKind() == 2
                || row.getKind() == 7
                || row.getKind() == 3
                || row.getKind() == 6) ? true : false;
    }

}
