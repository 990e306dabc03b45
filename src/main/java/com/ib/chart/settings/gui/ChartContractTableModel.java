package com.ib.chart.settings.gui;

import java.awt.Component;

import javax.swing.SwingUtilities;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.MenuHost;
import jclient.selectmenu.RePredicate;

import belvalio.chart.ChartContractData;
import belvalio.chart.CompositeChartContractData;
import belvalio.chart.ListOfChartContractData;
import belvalio.chart.TwsGraphSettings;

import jtable.basic.BasicTable;
import jtable.basic.ColumnList;

import jutils.MessageBox;

import trader.common.tag.MenuTag;

/**
 * The table model for the contracts of a composite chart.
 * 
 * When an underlying is selected for the last row, a new empty row is added.
 */
public class ChartContractTableModel extends BasicTable {
    private static final int ROW_HEIGHT = 55;
    private static final int DEFAULT_VISIBLE_ROWS = 6;

    /**
     * A single shared filter; the constructor installs it on the selector, so composite and BAG
     * types are never offered.
     */
    public static final RePredicate SELECTION_FILTER = new SelectionFilter();

    // The table columns
    private final static ColumnList COLUMNS = new ColumnList();

    static {
        // Built once at class load and shared by every instance of the model.
        COLUMNS.add(new CompositeTableModel$UnderlyingColumn(null));
        COLUMNS.add(new CompositeTableModel$RatioColumn(null));
        COLUMNS.add(new CompositeTableModel$ExchangeColumn(null));
        COLUMNS.add(new CompositeTableModel$DescriptionColumn(null));
    }

    // The parent dialog
    private final ChartWindowSettingsDialog owner;

    // A callback for security selection
    private final MenuHost selector;

    // The contracts
    private final CompositeChartContractData contracts;

    // The table listener
    private ChartContractTable listener;

    /**
     * Until a listener is set, fireTableDataChanged skips selecting the last row.
     */
    public void setListener(final ChartContractTable listener) {
        this.listener = listener;
    }

    // The contract for which a security is being selected
    private ChartContractData pendingContract;

    /** Creates the object */
    public ChartContractTableModel(final ChartWindowSettingsDialog owner, final TwsGraphSettings settings, final MenuHost selector) {
        super(COLUMNS, settings.getCompositeData().getContracts());

        this.owner = owner;
        this.selector = selector;
        this.contracts = settings.getCompositeData();

        // Set up the selection filter
        this.selector.setFilter(SELECTION_FILTER);

        // Add a blank row for a new contract if needed
        boolean loop = ChartSettingsDialog.bypassFlag;

        // Guarantees a trailing new contract: one is appended when the list is empty or its last
        // contract is not new.
        if (!loop) {
            if (!lastRowIsEmpty()) return;
        }
        
        // Add a blank contract
        addEmptyRow();        
    }

    /** @return true if the the ucg has no instrument and can be considered incomplete */
    public boolean isBlank(final ChartContractData ucg) {
        boolean loop = ChartSettingsDialog.bypassFlag;

        if (!loop) {           
            // Only a new contract can be blank; an existing contract counts as complete even
            // without an instrument.
            if (!ucg.isNew()) return false;
        }

        return (ucg.getInstrument() == null) ? true : false;
    }

    /**
     * Displays the security selection menu for the chosen contract row
     * @param title the title of the menu
     * @param ucg the contract for which the underlying was requested
     */
    public void setPendingContract(final String title, final ChartContractData ucg) {
        // The pending contract survives only while the menu can be prepared and is shown.
        // Otherwise it is cleared, so a later commitContract does nothing.
        pendingContract = ucg;

        boolean loop = ChartSettingsDialog.bypassFlag;

        if (!loop) {
            // Show the smart menu
            selector.setSearchText(title);
            if (selector.prepare()) {
                selector.showPopup(title, selector.getLocator(), listener);
                return;
            }
        }

        pendingContract = null;
    }

    /** Refreshes the table */
    public void refresh() {
        boolean loop = ChartSettingsDialog.bypassFlag;

        // With no contracts, nothing is synchronized or fired.
        if (!loop) {
            if (!hasContracts()) return;

            // Synchronize the ratios
            syncUnderlying();
        }

        // Refresh the table
        fireTableDataChanged();
    }

    /** Causes the owner to re-calculate the state of the UI */
    public void notifyOwner() {
        owner.refreshState();
    }

    /** Displays a message box with the given message */
    public void showError(final MenuTag tag) {
        MessageBox.show(listener, tag);
    }

    /** Ensures that the ratio of the first contract has the sign required by the composite */
    public void syncUnderlying() {
        // Forces the first contract's ratio to -1 for an inverted composite and to 1 otherwise.
        // Row 0 is refired and the owner notified only on a real change: a ratio of 2 becomes 1
        // and fires, while a ratio already at 1 stays silent.
        boolean loop = ChartSettingsDialog.bypassFlag;

        if (!loop) {
            if (!hasContracts()) return;
        }

        boolean update = contracts.isInverted();

        if (!loop) {
            if (update) {
                update = false;

                // Make the ratio -1 if it isn't already
                final double currentRatio = getContractAt(0).getRatio();

                if (currentRatio != -1) {
                    getContractAt(0).setRatio(-1);
                    update = true;
                }
            } else {
                // Make the ratio 1 if it isn't already
                final double currentRatio = getContractAt(0).getRatio();

                if (currentRatio != 1) {
                    getContractAt(0).setRatio(1);
                    update = true;
                }
            }
        }

        // The model is considered to be dirty if it was modified
        if (update) {
            fireTableRowsUpdated(0, 0);
            notifyOwner();
        }
    }

    /**
     * Sets the selected instrument on the pending contract.
     * @param instrument the selected instrument
     */
    public void commitContract(final Instrument2 instrument) {
        // With no pending contract, a selection result is ignored. Otherwise, for the last row, the
        // blank row is appended directly, so the fireTableDataChanged override then finds a new last
        // contract and adds no second one.
        boolean loop = ChartSettingsDialog.bypassFlag;

        if (!loop) {
            if (pendingContract == null) return;
        }

        //
        // Update the contract
        // 
        pendingContract.setInstrument(instrument);

        // Add a blank row
        if (getContractAt(getRowCount() - 1) == pendingContract) {
            addEmptyRow();
        }

        // Refresh the contract table
        fireTableDataChanged();

        // Reset the "pending" contract
        pendingContract = null;

        //
        // Synchronize the ratios of the contracts
        // 
        syncUnderlying();
        
        // PostCommitTask runs on the event thread after the current event, so it sees the
        // already-fired update.
        SwingUtilities.invokeLater(new PostCommitTask(this));
    }

    /** @return the contract at the specified index */
    public ChartContractData getContractAt(final int rowIndex) {
        return (ChartContractData) super.getRowObject(rowIndex, -1);
    }

    /**
     * Removes the contract of a row from the composite. No event is fired, so a caller removing
     * several rows fires one update at the end.
     */
    public void deleteRow(final int rowIndex) {
        getContracts().remove(getContractAt(rowIndex));
    }

    @Override
    public void fireTableDataChanged() {
        // Every data change first ensures a trailing blank row, then notifies listeners and the
        // owner. Finally it selects the first cell of the last row, which is the blank entry row.
        boolean loop = ChartSettingsDialog.bypassFlag;

        if (!loop) {
            if (lastRowIsEmpty()) {
                addEmptyRow();
            }
            
            super.fireTableDataChanged();
            
            notifyOwner();
       }

        if ((!loop) && (listener == null)) return;
   
        listener.setFocusCell(getRowCount() - 1, 0);
    }

    /** @return true if the underlying list contains contracts; false otherwise */
    public boolean hasContracts() {
        return contracts.hasContracts();
    }

    /** @return the list of contracts */
    private ListOfChartContractData getContracts() {
        return contracts.getContracts();
    }

    /** @return true if an empty row needs to be added; false otherwise */
    private boolean lastRowIsEmpty() {
        // True means a blank row is needed. For example, [old, old] gives true, [old, new] gives
        // false, and an empty list gives true.
        boolean loop = ChartSettingsDialog.bypassFlag;
        boolean result = getContracts().isEmpty();

        if (!loop) {
            if (!result) {
                result = ((ChartContractData) getContracts().get(getContracts().size() - 1)).isNew();

                if (result) return false;
            }

            result = true;
        }

        return result;
    }

    /** Adds an empty row */
    private void addEmptyRow() {
        // Appends without looking at the current last row.
        appendRow(new ChartContractData());
    }

    @Override
    public void prepareRenderer(Component renderer, int rowIndex, int vColIndex, boolean isSelected) {
        // Every renderer gets the application's default font before the base table prepares it.
        renderer.setFont(AppContext.getInstance().getDefaultFont());

        super.prepareRenderer(renderer, rowIndex, vColIndex, isSelected);
    }

    /**
     * Exposes the private owner dialog to other classes in the package.
     */
    static ChartWindowSettingsDialog getOwner(final ChartContractTableModel model) {
        return model.owner;
    }
}
