package trader.alert.manager;

import trader.alert.data.Alert;

/**
 * Passes a change of an alert on to the manager table model, on the event thread.
 */
class AlertChangeTask
    implements Runnable
{
    
    final ManagerAlertListener listener;
    final Alert alert;
    
    AlertChangeTask( ManagerAlertListener _listener, Alert _alert )
    {
        listener = _listener;
        alert = _alert;
    }
    
    
    public void run()
    {
        AlertTableModel.notifyChanged( listener.model, alert );
    }
}
