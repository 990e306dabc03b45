/*
 * Data listener that drops null updates. For every other update, it schedules a reload of the
 * owning GroupDataSource on the Swing event thread through RefreshDataRunnable.
 */
package talrenex;

import javax.swing.SwingUtilities;

import jclient.Instrument2;
import trader.common.data.DataListener;

class GroupDataListener implements DataListener
{
    final GroupDataSource owner;
    
    GroupDataListener(final GroupDataSource owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    public void onUpdate(final Instrument2 data) {
        if (!Execution.flag && data == null) {
            return;
        }
        SwingUtilities.invokeLater(new RefreshDataRunnable(this));
    }
}
