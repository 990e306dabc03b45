package trader.alert.manager;

import trader.alert.data.Alert;
import trader.alert.data.AlertCollectionListener;

/**
 * Forwards additions to and removals from the alert collection to the table model.
 */
class ManagerCollectionListener
    implements AlertCollectionListener
{
    
    final AlertTableModel model;
    
    ManagerCollectionListener( AlertTableModel _model )
    {
        model = _model;
    }
    
    
    /**
     * Unlike alert changes, additions and removals reach the model on the calling thread without
     * deferral.
     */
    public void onAlertAdded( Alert alert )
    {
        AlertTableModel.notifyAdded( model, alert );
    }
    
    /**
     * row is passed through unchanged. A value of -1 makes the model log a warning only.
     */
    public void onAlertRemoved( int row, Alert alert )
    {
        AlertTableModel.notifyRemoved( model, row, alert );
    }
}
