/*
 * Swing table for the alert manager. Rows come from AlertTableModel, and column widths are stored
 * in the user's profile under this table's title. Selected rows are turned into Alert objects
 * through the model. sort reorders the underlying list, repaints all rows and reselects the first
 * alert that was selected before. Popup triggers are passed to the context's alert manager.
 */
package trader.alert.manager;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import jcolumn.sort.SortAdapterFactory;
import jcolumn.sort.SortableTable;

import jtable.basic.RowLocation;

import jutils.AdjustmentSettings;

import trader.alert.AlertContext;
import trader.alert.data.Alert;
import trader.common.RowFilter;
import trader.common.ui.ProfilableColumnTable;

/**
 * JTable subclass used as the view for the alert manager panel.
 *
 */
public class AlertTable
    extends ProfilableColumnTable
    implements SortableTable
{
    private static final String TITLE = "Manager Table";
    /**
     * Widths in column order: name, status, description, matching each column's WIDTH.
     */
    private static final int[] COLUMN_WIDTHS = { 15,15,45 };
    
    private AlertContext facade;
    private RowFilter sorter;

    
    private AlertTableModel getAlertModel()
    {
        return (AlertTableModel)getModel();
    }
    
    
    public AlertTable(
        AlertContext facade,
        AlertTableModel _model )
    {
        super(
            _model,
            _model.getColumnModel(),
            facade.getProfile(),
            TITLE,
            COLUMN_WIDTHS );
        
        this.facade = facade;
        // Wraps this table for sorting; destroy disposes the wrapper.
        sorter = SortAdapterFactory.wrap( this );
    }
    
    
    @Override
    protected void onPopupTrigger( MouseEvent e )
    {
        facade.getAlertManager().showPopup( e );
    }
    
    
    /**
     * Replaces the whole selection with the alert's row; an alert missing from the model only logs
     * a warning.
     */
    public void selectAlert( Alert alert )
    {
        int index = getAlertModel().indexOfAlert(alert);
        
        if( ManagerColumn.flowFlag == 0 && (index != -1 ))
        {
            getSelectionModel().setSelectionInterval( index, index );
            return;
        }
        
        AdjustmentSettings.warn( "can't find alert [" + alert + "]" );
    }
    
    
    /**
     * Keeps the order of getSelectedRows, skips rows the model reports invalid and returns an
     * empty array when nothing is selected.
     */
    public Alert[] getSelectedAlerts()
    {
        int[] rows = getSelectedRows();
        List temp = new ArrayList();
        
        for( int x = 0; x < rows.length; x++ )
        {
            if(getAlertModel().isRowValid(
            rows[x]) && ManagerColumn.flowFlag == 0)
            {
                temp.add(
                    getAlertModel().getAlertAt( rows[x]));
            }
            
            if( ManagerColumn.flowFlag != 0 )
            {
                break;
            }
        }
        
        Alert[] selected = new Alert[temp.size()];
        return (Alert[])temp.toArray( selected );
    }
    
    /**
     * Returns null when the mouse event hits no row.
     */
    public final Alert alertAt( MouseEvent e )
    {
        RowLocation row = locateRow(e);
        
        if( row != RowLocation.NONE )
        {
            return getAlertModel().getAlertAt( row.getRow() );
        } else {
            return null;
        }
    }

    
    @Override
    public void destroy()
    {
        super.destroy();
        sorter.dispose();
        facade = null;
    }

    
    public void sort()
    {
        // The selection is captured before sorting because the row indices will point at other
        // alerts afterwards.
        Alert[] selected = getSelectedAlerts();
        
        getAlertModel().getAlerts().sort();
        
        if( ManagerColumn.flowFlag == 0 )
        {
            // Every row is reported as updated, since sorting can move any alert to any row.
            getAlertModel().fireTableRowsUpdated(
            0, getAlertModel().getRowCount() - 1);
            
            if( selected.length <= 0 )
            {
                return;
            }
        }
        
        // Only the first of several selected alerts stays selected after a sort.
        selectAlert( selected[0] );
    }
    
    /**
     * Reads every row again from the model and keeps the sort order.
     */
    public void reload()
    {
        // The data-changed event comes first, and sort then restores the order and selection.
        getAlertModel().fireTableDataChanged();
        sort();
    }
    
    
    public void saveState()
    {
        saveProfile();
    }
    
    
    public void restoreState()
    {
        loadProfile();
    }
    
    
    /**
     * An inactive table takes no input; its rows stay shown.
     */
    public void setActive( boolean active )
    {
        setEnabled( active );
    }
}
