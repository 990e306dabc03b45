/*
 * Passes list-model events on to the columns panel: a content change, an insertion and a removal
 * all trigger the same full state refresh of the owning panel, and the event details are ignored.
 */
package jcolumn;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

class ListRefreshListener implements ListDataListener
{

    ListRefreshListener(ColumnsPanel _pPANEL)
    {
        owner = _pPANEL;
    }

    public void contentsChanged(ListDataEvent listdataevent)
    {
        ColumnsPanel.refreshState(owner);
    }
    
    public void intervalAdded(ListDataEvent listdataevent)
    {
        ColumnsPanel.refreshState(owner);
    }

    public void intervalRemoved(ListDataEvent listdataevent)
    {
        ColumnsPanel.refreshState(owner);
    }

    final ColumnsPanel owner;
}
