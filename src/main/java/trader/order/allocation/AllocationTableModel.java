/*
 * Table model whose rows are the allocations of its own AllocationProfile, built from the given
 * profile's name and type and the allocations returned by copyFor. The rows follow that profile,
 * not the caller's. Columns depend on the profile type and on what the allocator supports. Setting
 * a value in the clearing column also looks the row's clearing up in the allocator's clearing
 * registry, stores the name on the allocation and repaints the row.
 */
package trader.order.allocation;

import feature.clearing.ClearingState;

import norrivio.attribs.Clearing;

import javax.swing.table.TableColumnModel;

import jclient.ShortSaleSlot;

import jfa.profiles.Allocation;
import jfa.profiles.AllocationProfile;
import jfa.profiles.Allocator;
import jfa.profiles.ListOfAllocations;

import jtable.basic.BasicTable;
import jtable.basic.ColumnList;

import jutils.AdjustmentSettings;

public class AllocationTableModel extends BasicTable {
    private final AllocationProfile profile;
    private final TableColumnModel columnModel;
    private final Allocator allocator;
    private boolean editable;
    /**
     * Stays -1 if no ClearingColumn is found, and setValueAt then never refreshes a row.
     */
    private int clearingColumnIndex = -1;
    private ShortSaleSlot shortSaleSlot;

    public TableColumnModel getColumnModel() {
        return columnModel;
    }


    public void setShortSaleSlot( ShortSaleSlot shortSaleSlot) {
        this.shortSaleSlot = shortSaleSlot;
    }

    public ShortSaleSlot getShortSaleSlot() {
        return shortSaleSlot;
    }

    public boolean isEditable() {
        return editable;
    }

    public AllocationProfile getProfile() {
        return profile;
    }

    /**
     * The allocations become the rows, in their order, in place of any rows before.
     */
    public void setRows(ListOfAllocations allocations) {
        // Clearing first keeps repeated calls from stacking rows; listeners are told once, after
        // all rows are appended.
        clearRows();
        for (int i = 0; i < allocations.size(); i++) {
            appendRow(allocations.get(i));
        }
        fireTableDataChanged();
    }

    public static AllocationTableModel create(AllocationProfile profile, Allocator allocator, int orderState,
            boolean emulateAllocator) {
        
        ColumnList columns = buildColumns(profile, allocator);
        return new AllocationTableModel(columns, profile, allocator, orderState, emulateAllocator);
    }

    private AllocationTableModel(ColumnList columns, AllocationProfile profile, Allocator allocator,
            int orderState, boolean emulateAllocator) {
        super(columns);
        this.profile = new AllocationProfile( 
                profile.getName(),
                profile.getAllocations().copyFor(this, profile.getName(), allocator, orderState), 
                profile.getType());
        columnModel = columns.createColumnModel();
        this.allocator = allocator;
        this.editable = emulateAllocator;
        setRows( this.profile.getAllocations());
        for( int i = 0; i < columns.size(); i ++) {
            if( columns.get(i) instanceof ClearingColumn) {
                clearingColumnIndex = i;
            }
        }
    }

    @Override
    public void setValueAt(Object newValue, int rowIndex, int columnIndex) {
        // a new clearing also refreshes the clearing name of the row
        if ( clearingColumnIndex >= 0 && rowIndex >= 0 && columnIndex == clearingColumnIndex) {
            super.setValueAt(newValue, rowIndex, columnIndex);
            // The refresh follows the base update, so the name lookup sees whatever that update
            // wrote.
            refreshRow(rowIndex);
        }
        else
            super.setValueAt(newValue, rowIndex, columnIndex);
    }


    private void refreshRow(int rowIndex) {
        String name = clearingNameAt( rowIndex);
        Allocation allocation = getAllocation( rowIndex);
        if( allocation != null) {
            // Set whenever the row exists, to an empty string when no name is found, so a name
            // left from an earlier clearing is replaced.
            allocation.setClearingName( name);
        }
        fireTableRowsUpdated(rowIndex, rowIndex);
    }


    public Allocation getAllocation( int rowIndex) {
        // Rows at or beyond the allocation count give null; a negative index is not checked here.
        if( this.profile.getAllocations().size() <= rowIndex) 
            return null;
        return (Allocation) this.profile.getAllocations().get( rowIndex);
    }

    /**
     * Yields "" when the row has no allocation, the allocation has no clearing, or the registry
     * finds no state for its account and clearing; otherwise it yields the state's name.
     */
    private String clearingNameAt( int rowIndex) {
        Allocation allocation = getAllocation(rowIndex);
        String name = null;
        if( allocation != null) {
            if( allocation.hasClearing()) {
                Clearing clearing = allocation.getClearing();
                ClearingState state = this.allocator.getClearingRegistry().find( allocation.getAccount(), clearing);
                name = state != null? state.getName(): name;
            }
        }
        name = name != null? name: "";
        return name;
    }
    
    /**
     * Columns in order: profile, the amount column for the type (1 percent, 2 ratios, 3 shares),
     * clearing, clearing account, then open/close and action when the allocator supports them. For
     * example a type 2 profile whose allocator supports only open/close gets five columns:
     * profile, ratios, clearing, clearing account, open/close. An unknown type logs a warning and
     * gets no amount column.
     */
    private static ColumnList buildColumns(AllocationProfile profile, Allocator allocator) {
        ColumnList columns = new ColumnList();
        columns.add(ProfileColumn.INSTANCE);
        if( profile.getType() == 1) {
            columns.add( PercentColumn.INSTANCE);
        }
        else if( profile.getType() == 2) {
            columns.add( RatiosColumn.INSTANCE);
        }
        else if( profile.getType() == 3) {
            columns.add( SharesColumn.INSTANCE);
        }
        else {
            AdjustmentSettings.warn("unrecognized profile type [" + profile + "]");
        }
        columns.add( ClearingColumn.INSTANCE);
        columns.add( ClearingAccountColumn.INSTANCE);
        if( Allocation.supportsOpenClose( allocator))
            columns.add( OpenCloseColumn.INSTANCE);
        if( Allocation.supportsAction( allocator))
            columns.add( ActionColumn.INSTANCE);
        return columns;
    }
}
