/*
 * Table model for one portfolio view. It keeps every PortfolioEntry in its own list and a filtered
 * subset in the base table's visible rows. Updates reach updateEntry through applyUpdate, which
 * creates or finds the main entry for a request, shows or hides it, rebuilds its lot rows (entries
 * carrying an SlbLot extra), fires row events and queues a refresh and a debounced save. setSort,
 * showHoldings and showWatchlist sort both lists with one comparator. setLayout must run before
 * hasEditFlags or collapseAll, which read the layout, and dispose undoes the listener registration
 * and timers set up by the constructor.
 */
package jalrotor.portfolio;

import brabeto.ExpandRequest;
import brabeto.PortfolioBase;

import jalrotor.AccountTransferHandler;
import jalrotor.AccountType2;
import jalrotor.RowFilter;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;
import javax.swing.event.ChangeListener;

import feature.slb.SlbLot;

import jclient.AppContext;
import jclient.OrderData;

import belvalio.UpgradeHistory;

import jtable.row.JtsTableLayout;

import jutils.AdjustmentSettings;

public class PortfolioTableModel
extends jtable.basic.BasicTable implements PortfolioTableModelSource
{
    // Row ordering modes: default sort, holdings or watchlist.
    private static final int MODE_DEFAULT = 0x00000000;
    private static final int MODE_SELECTED = 0x00000001;
    private static final int MODE_WATCHLIST = 0x00000002;

    /**
     * Master list: main entries for every accepted request, hidden ones included, plus their lot
     * entries; getVisibleRows holds only the part shown in the table.
     */
    private final List rows;
    private final ChangeListener changeListener;
    private final AccountType2 settings;
    private final PortfolioType viewType;
    private final RowFilter filter;
    private final PortfolioBase portfolio;
    /**
     * Starts from settings.isEnabled and is written back by setIncludeAll, so both stay in step;
     * when true, rows without a position or orders are shown too.
     */
    private boolean includeAll;
    /**
     * Null until setLayout or setTableLayout is called; hasEditFlags and collapseAll dereference
     * it.
     */
    private JtsTableLayout layout;

    private jutils.thread.Throttle refreshTimer;
    private jutils.thread.Debouncer saveScheduler;

    /**
     * One of the MODE_ constants; setSort resets it to MODE_DEFAULT, and isSortAllowed reads it.
     */
    private int mode;
    private Color background;
    private int sortColumn;
    private boolean sortDescending;

    public ChangeListener getChangeListener()
    {
        return changeListener;
    }

    public boolean isIncludeAll()
    {
        return includeAll;
    }

    public AccountType2 getSettings()
    {
        return settings;
    }

    Color getBackground()
    {
        return background;
    }

    /** is sort by column allowed in current mode */
    boolean isSortAllowed()
    {
        // With FLAG zero the mode is mapped so that only MODE_DEFAULT gives bit 1: default yields
        // true, holdings (1) becomes 0 and watchlist (2) becomes 0, so both give false. Without
        // the mapping, the raw low bit decides, making holdings true and watchlist false.
        int mode = this.mode;
        if (PortfolioTable.FLAG == 0) {
            mode = (mode == MODE_DEFAULT) ? 1 : 0;
        }
        return (mode & 1) != 0;
    }

    public int getSortColumn()
    {
        return sortColumn;
    }

    /**
     * @return the sort keys the table is given: the index of the column the rows are sorted by
     */
    public int[] getSorter()
    {
        // A one-element array holding only the column; the direction is not part of it and is read
        // through isSortDescending.
        return new int[] { sortColumn };
    }

    boolean isSortDescending()
    {
        return sortDescending;
    }

    void setLayout(final JtsTableLayout layout)
    {
        this.layout = layout;
    }

    private AppContext getClient()
    {
        return AppContext.getInstance();
    }

    public PortfolioTableModel(final jtable.basic.TableSource src,
        final AccountType2 settings,
        final PortfolioType viewType, final RowFilter filter)
    {
        super(src);

        rows = new ArrayList();

        // Both helpers are created before the listeners are registered below, because any update
        // reaching updateEntry calls saveScheduler.schedule.
        refreshTimer = new jutils.thread.Throttle(50, new PortfolioUpdateThread(this));
        saveScheduler = jutils.thread.Debouncer.create(200, new SaveTask(this));

        mode = MODE_DEFAULT;
        this.settings = settings;
        this.viewType = viewType;
        this.filter = filter;
        this.includeAll = this.settings.isEnabled();

        changeListener = new ChangeHandler(this);
        portfolio = this.settings.getSummary();
        // Registered as both change and portfolio listener on the summary; dispose removes both
        // registrations.
        portfolio.addChangeListener(changeListener);
        portfolio.addPortfolioListener(changeListener);
        background = jalrotor.base.AccountTheme.PANEL_BACKGROUND;
    }

    @Override
    public void setSource(jtable.basic.TableSource src)
    {
        super.setSource(src);
        // A new source can change what the rows display, so a view refresh is queued on the event
        // thread.
        scheduleRefresh();
    }

    public void setIncludeAll(final boolean includeAll)
    {
        if (PortfolioTable.FLAG == 0) {
            // Returning on an unchanged value skips the rebuild, the settings write and the
            // data-changed event.
            if (this.includeAll == includeAll) {
                return;
            }

            this.includeAll = includeAll;
            settings.setEnabled(this.includeAll);
            // rebuildRows fires no event itself; the fireTableDataChanged below tells the table
            // that the visible set changed.
            rebuildRows();
        }

        fireTableDataChanged();
    }

    public void exportToFile(final String filename, final boolean usetTabs)
    {
        try {
            // Nothing is written and the file is not opened when the table has no rows. The
            // boolean goes to FileOutputStream as its append flag, so true adds to an existing
            // file instead of replacing it. Each row becomes its request's export line ending in
            // CRLF, with one blank line after the last; any error is logged, not thrown.
            if (getRowCount() > 0) {
                final FileOutputStream os =
                    new FileOutputStream(filename, usetTabs);
                try {
                final Iterator it = rowIterator();

                while (true) {
                    if (!it.hasNext()) {
                        writeNewline(os);
                        break;
                    }

                    final PortfolioEntry entry = (PortfolioEntry) it.next();
                    final ExpandRequest request = entry.getSource();
                    os.write((request.toExportLine() + "\r\n").getBytes());

                    if (PortfolioTable.FLAG != 0) {
                        break;
                    }
                }
                } finally {
                    os.close();
                }
            }
        } catch (Exception ex) {
            AdjustmentSettings.logError("File error in exporting the user portfolio", ex);
        }
    }

    public static void writeNewline(final FileOutputStream os)
        throws IOException
    {
        // String.getBytes uses the platform default charset, the same as the export lines written
        // in exportToFile.
        os.write("\r\n".getBytes());
    }

    /**
     * Writes only the export header line. With the append flag true, a later exportToFile to the
     * same file places the rows after this header.
     */
    public void exportSummaryToFile(final String filename,
        final boolean usetTabs)
    {
        try {
            final FileOutputStream os =
                new FileOutputStream(filename, usetTabs);
            try {
                os.write((ExpandRequest.getExportHeader() + "\r\n").getBytes());
            } finally {
                os.close();
            }
        } catch (Exception ex) {
            AdjustmentSettings.logError("File error in exporting the user portfolio", ex);
        }
    }

    @Override
    public void dispose()
    {
        // Removes the same listener object from both registrations made in the constructor, then
        // stops the throttle and cancels any pending save so neither runs against a disposed
        // model.
        super.dispose();
        portfolio.removeChangeListener(changeListener);
        portfolio.removePortfolioListener(changeListener);
        refreshTimer.stop();
        saveScheduler.cancel();
    }

    public void setSort(final boolean descending, final int column)
    {
        // Choosing a column sort leaves holdings or watchlist mode, which also makes isSortAllowed
        // true again when FLAG is zero.
        sortColumn = column;
        sortDescending = descending;
        mode = MODE_DEFAULT;

        sortRows(new PortfolioComparator(this, null, null));
    }

    public void showHoldings()
    {
        // The comparator gets no symbol list; the ordering for this mode is left to
        // PortfolioComparator reading the mode.
        mode = MODE_SELECTED;
        sortRows(new PortfolioComparator(this, null, null));
    }

    public void showWatchlist()
    {
        mode = MODE_WATCHLIST;

        final OrderData orders = getClient().getOrderData();
        Vector symbols;

        if (PortfolioTable.FLAG == 0) {
            // With FLAG zero a missing OrderData yields a null symbol list instead of a
            // NullPointerException, and the comparator is built with that null.
            symbols = (orders == null) ? null : orders.getSymbols();
        } else {
            symbols = orders.getSymbols();
        }

        sortRows(new PortfolioComparator(this, symbols, null));
    }

    /**
     * Starts a drag export from the component the mouse event came from.
     */
    public void onMouseDragged(final MouseEvent ev)
    {
        // The cast expects the source to be a JComponent whose transfer handler is an
        // AccountTransferHandler; any other source throws ClassCastException. The drag copies and
        // the event is then marked consumed.
        final JComponent src = (JComponent) ev.getSource();

        ((AccountTransferHandler) src.getTransferHandler()).exportAsDrag(src, ev,
            TransferHandler.COPY);
        ev.consume();
    }

    public void clearRows()
    {
        // Entries are removed from the end so the shrinking size never skips one; refresh is
        // called on each removed entry, and a single data-changed event follows once the visible
        // rows are cleared.
        for (int i = rows.size() - 1; i >= 0; --i) {
            ((PortfolioEntry) rows.remove(i)).refresh();

            if (PortfolioTable.FLAG != 0) {
                return;
            }
        }

        getVisibleRows().clear();
        fireTableDataChanged();
    }

    public PortfolioEntry getRow(final int row)
    {
        return (PortfolioEntry) getRowObject(row, -1);
    }

    /**
     * Returns the main entry for a request. Lot entries share their main entry's source, so the
     * hasExtra check is what keeps them from being returned; null slots are skipped and null means
     * not found.
     */
    private PortfolioEntry findEntry(final ExpandRequest request)
    {
        for (final Iterator i = rows.iterator(); i.hasNext();) {
            final PortfolioEntry entry = (PortfolioEntry) i.next();

            if (PortfolioTable.FLAG == 0) {
                if ((entry != null) && !entry.hasExtra()
                        && entry.getSource().equals(request)) {
                    return entry;
                }
            } else {
                if (entry.hasExtra()) {
                    return entry;
                }

                break;
            }
        }

        return null;
    }

    /**
     * Cases when FLAG is zero: a rejected request is ignored; a visible entry that no longer
     * qualifies is removed with its lot rows, otherwise its lots are rebuilt; a hidden entry that
     * now qualifies drops leftover lot entries, is appended at the end and gets fresh lots; a
     * hidden entry that stays hidden only has its lot entries in the master list rebuilt; a new
     * request gets a new entry, appended only if shown, without lots.
     */
    private void updateEntry(final ExpandRequest request)
    {
        if (PortfolioTable.FLAG == 0) {
            if (!filter.accepts(request)) {
                return;
            }
        }

        PortfolioEntry entry = findEntry(request);
        boolean adjusted;

        if (PortfolioTable.FLAG == 0) {
            if (entry != null) {
                final int i = getVisibleRows().indexOf(entry);

                if (i >= 0) {
                    if (!shouldShow(request)) {
                        getVisibleRows().remove(entry);
                        fireTableRowsDeleted(i, i);
                        // The lots now start at index i. Example: visible [A, a1, a2, B] with A at
                        // 0 becoming hidden leaves [a1, a2, B]; scanning from index 2 down to 0
                        // drops a2 then a1, firing deletes at 1 and then 0, leaving [B].
                        removeEntriesFrom(i, request);
                    } else {
                        updateLots(request, entry, i);
                    }
                } else if (shouldShow(request)) {
                    for (int k = rows.size() - 1; k >= 0; --k) {
                        final PortfolioEntry lotEntry = (PortfolioEntry) rows.get(k);

                        if (lotEntry.hasExtra() && lotEntry.getSource().equals(request)) {
                            // Lot entries left in the master list while the entry was hidden are
                            // dropped first, so updateLots does not stack a second set.
                            rows.remove(k);
                        }
                    }

                    getVisibleRows().append(entry);

                    final int j = getVisibleRows().size() - 1;
                    fireTableRowsInserted(j, j);
                    updateLots(request, entry, j);
                } else {
                    addLots(request, entry);
                }
            } else {
                entry = new PortfolioEntry(request, this);
                rows.add(entry);

                if (shouldShow(request)) {
                    appendRow(entry);

                    final int j = getVisibleRows().size() - 1;
                    fireTableRowsInserted(j, j);
                }
            }

            scheduleRefresh();
            saveScheduler.schedule();
            adjusted = AdjustmentSettings.isAdjusted(request.getCode());
        } else {
            rows.add(entry);
            adjusted = shouldShow(request);
        }

        // The first adjusted update with history enabled and not yet reviewed marks it reviewed
        // before queuing HistoryUpdater, so later adjusted updates return early and the updater is
        // queued at most once.
        if (adjusted) {
            final UpgradeHistory histc = AppContext.getInstance().getUserSettings().getUpgradeHistory();
            boolean reviewd = AppContext.isHistoryEnabled();

            if (PortfolioTable.FLAG == 0) {
                if (!reviewd) {
                    return;
                }

                reviewd = histc.isReviewed();
            }

            if (reviewd) {
                return;
            }

            histc.setReviewed(true);
            SwingUtilities.invokeLater(new HistoryUpdater(this));
        }
    }

    /**
     * Keeps the lot entries of a hidden, expanded entry current in the master list only; no table
     * events are fired because none of these rows are visible. An entry that is not selected has
     * no lots and is left alone.
     */
    private void addLots(final ExpandRequest request, final PortfolioEntry entry)
    {
        if (!entry.isSelected()) {
            return;
        }

        if (PortfolioTable.FLAG == 0) {
            for (int i = rows.size() - 1; i >= 0; --i) {
                final PortfolioEntry lotEntry = (PortfolioEntry) rows.get(i);

                if (lotEntry.hasExtra() && lotEntry.getSource().equals(request)) {
                    rows.remove(lotEntry);
                }
            }
        }

        // Selected is cleared up front and set again only if lot entries are added, so an entry
        // with one lot or none, or shown with no edit columns, ends up collapsed.
        entry.setSelected(false);

        final boolean hasFlags = hasEditFlags();
        final List lots = request.getSlbLots();

        if (PortfolioTable.FLAG == 0) {
            if (lots.size() <= 1) {
                return;
            }

            if (!hasFlags) {
                return;
            }
        } else if (lots.isEmpty()) {
            return;
        }

        for (final Iterator li = lots.iterator(); li.hasNext();) {
            final PortfolioEntry h = new PortfolioEntry(request, this);
            h.setExtra((SlbLot) li.next());
            rows.add(h);

            if (PortfolioTable.FLAG != 0) {
                return;
            }
        }

        entry.setSelected(true);
    }

    /**
     * Same rule as addLots for a visible entry: old lot rows below mainRow are removed and the
     * entry collapsed, then lots are re-inserted only for more than one lot with an edit column
     * shown; insertSlbLots marks the entry selected again.
     */
    private void updateLots(final ExpandRequest request,
        final PortfolioEntry entry, final int mainRow)
    {
        final boolean selected = entry.isSelected();
        boolean hasFlags = selected;

        if (PortfolioTable.FLAG == 0) {
            if (!selected) {
                return;
            }

            removeEntriesFrom(mainRow, request);
            entry.setSelected(false);
            hasFlags = hasEditFlags();
        }

        final int lotCount = request.getSlbLots().size();

        if (PortfolioTable.FLAG == 0) {
            if (lotCount <= 1) {
                return;
            }

            if (hasFlags) {
                insertSlbLots(entry, request);
            }
        } else if (lotCount != 0) {
            insertSlbLots(entry, request);
        }
    }

    public void scheduleRefresh()
    {
        // Each call queues its own ViewRefresher with no coalescing here.
        SwingUtilities.invokeLater(new ViewRefresher(this));
    }

    protected boolean hasEditFlags()
    {
        // True when any of the layout columns 2, 8 or 4 is shown; these are what make lot rows
        // worth showing.
        final boolean shown = layout.isColumnShown(2);

        if (PortfolioTable.FLAG != 0) {
            return shown;
        }

        return shown
            || layout.isColumnShown(8)
            || layout.isColumnShown(4);
    }

    /**
     * True once any visible main entry has more than one lot; lot entries themselves are not
     * counted.
     */
    private boolean hasMultiplePositions()
    {
        for (final Iterator i = getVisibleRows().iterator(); i.hasNext();) {
            final PortfolioEntry ent = (PortfolioEntry) i.next();

            if (PortfolioTable.FLAG != 0) {
                return ent.hasExtra();
            }

            if (!ent.hasExtra() && (ent.getSource().getSlbLots().size() > 1)) {
                return true;
            }
        }

        return false;
    }

    protected void removeEntriesFrom(final int mainRow,
        final ExpandRequest request)
    {
        final jtable.basic.RowList v = getVisibleRows();

        // Walking down from the end to mainRow means each removal only shifts rows already
        // visited, and every delete event carries the index the row had at that moment.
        for (int i = v.size() - 1; i >= mainRow; --i) {
            final PortfolioEntry entry = (PortfolioEntry) v.get(i);

            if (PortfolioTable.FLAG != 0) {
                break;
            }

            if (entry.hasExtra() && entry.getSource().equals(request)) {
                v.remove(entry);
                rows.remove(entry);
                fireTableRowsDeleted(i, i);
            }
        }
    }

    public void insertSlbLots(final PortfolioEntry entry,
        final ExpandRequest request)
    {
        final List lots = request.getSlbLots();
        // Lots go right after the entry in both lists in lot order. Example: entry at visible 3
        // and master index 5 with two lots puts them at visible 4 and 5 and master 6 and 7, firing
        // one insert event for each.
        int index = indexOfRow(entry) + 1;
        int originalIndex = rows.indexOf(entry) + 1;

        for (final Iterator li = lots.iterator(); li.hasNext();) {
            final PortfolioEntry h = new PortfolioEntry(request, this);
            h.setExtra((SlbLot) li.next());
            getVisibleRows().insert(index, h);
            rows.add(originalIndex++, h);

            fireTableRowsInserted(index, index);
            index++;

            if (PortfolioTable.FLAG != 0) {
                return;
            }
        }

        entry.setSelected(true);
    }

    private void sortRows(final Comparator cmp)
    {
        // Both lists get the same comparator so the master order matches the visible order, and
        // one data-changed event covers all moved rows.
        sortVisible(cmp);
        Collections.sort(rows, cmp);
        fireTableDataChanged();
    }

    private void rebuildRows()
    {
        // Lot entries are also tested here through their shared source, so they are kept or
        // dropped along with their main entry and stay in master-list order.
        getVisibleRows().clear();

        for (final Iterator it = rows.iterator(); it.hasNext();) {
            final PortfolioEntry entry = (PortfolioEntry) it.next();

            if (PortfolioTable.FLAG != 0) {
                break;
            }

            if (shouldShow(entry.getSource())) {
                appendRow(entry);
            }
        }

        saveScheduler.schedule();
    }

    private boolean shouldShow(final ExpandRequest request)
    {
        // A row belongs to this view only when its secondary flag matches whether the view type is
        // SECONDARY; it is then shown if includeAll is set or the request has a position or
        // orders.
        if (request.isSecondary() != (viewType == PortfolioType.SECONDARY)) {
            return false;
        }

        if (PortfolioTable.FLAG != 0) {
            return includeAll;
        }

        return includeAll || request.hasPosition() || request.hasOrders();
    }

    @Override
    public void customizeRenderer(final JTable parent, final Component cmp, final int row,
        final int column, final boolean rowSelected,
        final boolean rowFocused)
    {
        // The background is reset on every call so the painters that follow start from the panel
        // color and not from a color the component kept from the last cell it drew.
        cmp.setBackground(jalrotor.base.AccountTheme.PANEL_BACKGROUND);

        paintSelection(cmp, row, column, rowSelected);
        paintFocus(cmp, row, column, rowSelected, rowFocused);
        jtable.basic.RowStriper.paint(parent, this, cmp, jalrotor.base.AccountTheme.ALTERNATE_ROW,
            row, column, rowSelected, rowFocused);
        super.customizeRenderer(parent, cmp, row, column, rowSelected, rowFocused);
    }

    ///////////////////////////////////////////////////////////
    // Expanding and collapsing lot rows.

    public void collapseAll()
    {
        boolean needCollapse;
        // With FLAG zero, collapsing happens when column 12 is hidden or no edit column is shown;
        // otherwise expanded lot rows stay.
        final boolean specialShown = layout.isColumnShown(12);

        if (PortfolioTable.FLAG == 0) {
            needCollapse = !specialShown || !hasEditFlags();
        } else {
            needCollapse = specialShown;
        }

        if (!needCollapse) {
            return;
        }

        final jtable.basic.RowList v = getVisibleRows();
        int rowCount = v.size();

        // Walks down from the end. Example: [A, a1, a2, B, b1] removes b1 when it reaches B, then
        // a2 and a1 when it reaches A, leaving [A, B]. rowCount is lowered on each removal so the
        // inner loop bound stays inside the shrunken list.
        for (int i = rowCount - 1; i >= 0; --i) {
            final PortfolioEntry entry = (PortfolioEntry) v.get(i);

            if (PortfolioTable.FLAG != 0) {
                return;
            }

            if (entry.hasExtra()) {
                continue;
            }

            final ExpandRequest request = entry.getSource();

            for (int j = rowCount - 1; j > i; --j) {
                final PortfolioEntry lotEntry = (PortfolioEntry) v.get(j);

                if (lotEntry.hasExtra() && lotEntry.getSource().equals(request)) {
                    v.remove(lotEntry);
                    rows.remove(lotEntry);
                    fireTableRowsDeleted(j, j);
                    --rowCount;
                }
            }

            entry.setSelected(false);
        }
    }

    /**
     * The model is built from the layout's column list, so that list is the source the table takes
     * its columns from; the rows are kept by the model itself.
     */
    public jtable.basic.TableSource getDataSource()
    {
        return getColumns();
    }

    public void setTableLayout(final JtsTableLayout layout)
    {
        setLayout(layout);
    }

    public PortfolioEntry getEntry(final int row)
    {
        return getRow(row);
    }

    public jalrotor.SecondaryActionHandler getAccountType()
    {
        return settings.getHandler();
    }

    public boolean isSortAscending()
    {
        return !sortDescending;
    }

    /** Holdings mode orders the rows by security type. */
    public void sortBySecType()
    {
        showHoldings();
    }

    /** Watchlist mode orders the rows as the symbols of the current page. */
    public void sortByCurrentPageOrder()
    {
        showWatchlist();
    }

    /** Row ordering mode of the model: 0 default, 1 holdings, 2 watchlist. */
    static int getModeValue(final PortfolioTableModel model)
    {
        return model.mode;
    }

    static int getSortColumnOf(final PortfolioTableModel model)
    {
        return model.sortColumn;
    }

    static boolean isIncludeAllOf(final PortfolioTableModel model)
    {
        return model.includeAll;
    }

    /**
     * Package-level entry point that lets other classes feed a single update into updateEntry.
     */
    static void applyUpdate(final PortfolioTableModel model, final ExpandRequest request)
    {
        model.updateEntry(request);
    }
}
