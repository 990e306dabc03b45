/*
 * Receives alert updates and queues an AlertChangeTask through AdjustmentSettings.invokeLater
 * instead of touching the model on the calling thread.
 */
package trader.alert.manager;

import jutils.AdjustmentSettings;

import trader.alert.data.Alert;
import trader.alert.data.AlertListener;

/**
 * Forwards alert changes to the manager table model.
 */
class ManagerAlertListener
    implements AlertListener
{
    
    final AlertTableModel model;
    
    ManagerAlertListener( AlertTableModel alertTableModel )
    {
        model = alertTableModel;
    }
    
    public void onAlertUpdated( final Alert alert )
    {
        AdjustmentSettings.invokeLater( new AlertChangeTask(this, alert) );
    }
}
