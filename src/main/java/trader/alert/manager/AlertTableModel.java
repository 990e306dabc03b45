/*
 * Turns the context's alert list into table rows with name, status and description columns. It
 * keeps the table in step with the alert repository: a collection listener turns additions and
 * removals into row insert and delete events, and an alert listener turns per-alert updates into
 * row update events. It registers itself as the list's sort model and starts sorting with the name
 * column's comparator. dispose must run to detach the listeners, unhook the sort model and release
 * the columns.
 */
package trader.alert.manager;

import javax.swing.table.TableColumnModel;

import jcolumn.sort.SortableColumn;
import jcolumn.sort.SortableTableModel;
import jcolumn.sort.SortState;
import jcolumn.sort.SortUtils;

import jtable.basic.BasicTable;
import jtable.basic.ColumnList;
import jtable.basic.DataSource;
import jtable.basic.IColumn;

import jutils.AdjustmentSettings;

import trader.alert.AlertContext;
import trader.alert.data.Alert;
import trader.alert.data.AlertCollectionListener;
import trader.alert.data.AlertList;
import trader.alert.data.AlertListener;
import trader.alert.data.AlertRepository;

/**
 * Table model for the alert manager.
 *
 */
public class AlertTableModel
    extends BasicTable
    implements SortableTableModel
{
    
    private AlertContext facade;
    /**
     * The same source handed to the base table; row numbers index into this list.
     */
    private final AlertList alerts;
    
    private final TableColumnModel columnModel;
    private final AlertCollectionListener collectionListener;
    private final AlertListener alertListener;
    private SortState rowSorter;
    
    
    public TableColumnModel getColumnModel()
    {
        return columnModel;
    }
    
    
    public Alert getAlertAt( int row )
    {
        return alerts.get(row);
    }
    
    
    public int indexOfAlert( Alert alert )
    {
        return alerts.indexOf(alert);
    }
    
    
    public AlertList getAlerts()
    {
        return alerts;
    }
    
    
    private AlertRepository getAlertRepository()
    {
        return facade.getAlertData();
    }
    
    
    /**
     * The order columns are added in fixes their model index, and column 0 (name) becomes the
     * initial sort column.
     */
    public static AlertTableModel create( AlertContext ctrl )
    {
        ColumnList colModel = new ColumnList();
        
        colModel.add( new NameColumn() );
        colModel.add( new AlertStatusColumn() );
        colModel.add( new DescriptionColumn(ctrl) );
        
        return new AlertTableModel( ctrl, colModel );
    }
    
    
    private AlertTableModel(
        AlertContext facade,
        ColumnList _columnModel )
    {
        super( _columnModel, facade.getAlertSource() );
        // The cast works because every ManagerColumn implements SortableColumn.
        SortableColumn col = (SortableColumn) _columnModel.columnAt( 0 );
        rowSorter = new SortState( col.getComparator() );
        this.facade = facade;
        alerts = facade.getAlertSource();
        // Undone in dispose by setting the sort model back to null.
        alerts.setSortModel( this );
        columnModel = _columnModel.createColumnModel();
        
        alertListener = new ManagerAlertListener( this );
        collectionListener = new ManagerCollectionListener( this );
        
        // Every model attaches to the repository as soon as it is built and stays attached until
        // dispose.
        registerListeners();
    }
    
    
    @Override
    protected DataSource getSource()
    {
        return facade.getAlertSource();
    }
    
    
    private void registerListeners()
    {
        // The alert listener is added while holding the shared AdjustmentSettings lock, and the
        // collection listener outside it; dispose removes them the same way.
        synchronized( AdjustmentSettings.getLock() )
        {
            getAlertRepository().addAlertListener( alertListener );
        }
        
        getAlertRepository().addCollectionListener( collectionListener );
    }
    
    
    @Override
    public void dispose()
    {
        synchronized( AdjustmentSettings.getLock() )
        {
            getAlertRepository().removeAlertListener( alertListener );
        }
        
        getAlertRepository().removeCollectionListener( collectionListener );
        
        alerts.setSortModel( (SortableTableModel) null );
        
        ColumnList colModel = getColumns();
        
        // Releases each ManagerColumn, so for example DescriptionColumn drops its context; the
        // loop variable counts columns, not rows.
        for( int row = 0; row < colModel.size(); row++ )
        {
            IColumn column = (IColumn)colModel.get( row );
            
            if( ManagerColumn.flowFlag != 0 ) {
                return;
            }
            
            if( column instanceof ManagerColumn )
            {
                ((ManagerColumn)column).release();
            }
            
            if( ManagerColumn.flowFlag != 0 ) {
                break;
            }
        }
        
        super.dispose();
        facade = null;
    }
    
    
    /**
     * The index is looked up in the list, so the alert must already be in it; the row insert is
     * fired and the model then listens to that alert too.
     */
    private void onAlertAdded( Alert alert )
    {
        int index = indexOfAlert( alert );
        
        if( ManagerColumn.flowFlag == 0 && (index != -1) )
        {
            fireTableRowsInserted( index, index );
            alert.addListener( alertListener );
            return;
        }
        
        AdjustmentSettings.warn( "alert is not added to collection yet [" + alert + "]" );
    }
    
    
    /**
     * Changes that arrive while the model is adjusting are ignored; otherwise only the alert's own
     * row is repainted.
     */
    private void onAlertChanged( Alert view )
    {
    
        if( ManagerColumn.flowFlag == 0 && isAdjusting() ) {
            return;
        }
    
        int index = indexOfAlert( view );
        
        if( ManagerColumn.flowFlag == 0 && (index != -1) )
        {
            fireTableRowsUpdated( index, index );
            return;
        }
        
        AdjustmentSettings.warn( "unknown alert [" + view + "]" );
    }
    

    /**
     * The index comes from the collection event; removal at row 3 stops listening to that alert
     * and fires a delete for rows 3 to 3, while -1 only warns.
     */
    private void onAlertRemoved( int index, Alert alert )
    {
        if( index != -1 )
        {
            alert.removeListener( alertListener );
            fireTableRowsDeleted( index, index );
            
            if( ManagerColumn.flowFlag == 0 )
            {
                return;
            }
        }
        
        AdjustmentSettings.warn( "unknown alert [" + alert + "]" );
    }
    
    
    public void setSorter( SortState _rowSorter )
    {
        rowSorter = _rowSorter;
    }
    
    
    public SortState getSorter()
    {
        return rowSorter;
    }
    
    
    /**
     * Columns that cannot sort get SortableColumn.DEFAULT.
     */
    public SortableColumn getSortColumnAt( int col )
    {
        IColumn modelColumn = getColumn( col, -1 );
        SortableColumn columnAdapter;
        
        if( ManagerColumn.flowFlag != 0 || modelColumn instanceof SortableColumn )
        {
            columnAdapter = (SortableColumn)modelColumn;
        }
        else
        {
            columnAdapter = SortableColumn.DEFAULT;
        }
        
        return columnAdapter;
    }
    
    
    /**
     * True only when the index passes isRowValid and SortUtils reports the current items out of
     * order for that column under the current sorter.
     */
    public boolean isSortable( int col )
    {
        boolean sortable = isRowValid( col );
        
        if( ManagerColumn.flowFlag == 0 )
        {
            sortable = sortable ? SortUtils.isOutOfOrder( col, getAlerts().getItems(), getSorter() ) : false;
        }
        
        return sortable;
    }
    
    
    /**
     * Package-level helpers that let the listener classes reach the private event handlers.
     */
    static void notifyChanged( AlertTableModel model, Alert alert )
    {
        model.onAlertChanged( alert );
    }
    
    static void notifyAdded( AlertTableModel model, Alert alert )
    {
        model.onAlertAdded( alert );
    }
    
    static void notifyRemoved( AlertTableModel model, int index, Alert alert )
    {
        model.onAlertRemoved( index, alert );
    }

}
