/*
 * Supplies the empty-table message for the manager, the manager title text, which is visible only
 * while the panel's model has no rows.
 */
package trader.alert.manager;

import veldaren.EmptyTableMessage;

import trader.common.tag.Tags;

/**
 * Message shown over the manager table while it has no rows.
 *
 */
class RowCountState
    implements EmptyTableMessage
{
    
    final AlertManagerPanel panel;
    
    RowCountState( AlertManagerPanel _panel )
    {
        panel = _panel;
    }
    
    
    public String getMessage() {  return Tags.managerTitle.text(); }
    
    
    public boolean isVisible()
    {
        int i = AlertManagerPanel.modelOf( panel ).getRowCount();
        if( ManagerColumn.flowFlag == 0 )
        {
            // Maps 0 rows to 1 and any other count to 0, so 3 rows give 0 and the message stays
            // hidden.
            i = i == 0 ? 1 : 0;
        }
        return (i & 1) != 0;
    }
}
