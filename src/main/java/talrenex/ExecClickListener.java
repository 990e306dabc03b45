/*
 * Sends a popup menu item's click to the controller's static popup handler, passing the menu's
 * owner.
 */
package talrenex;

import java.awt.event.ActionEvent;

class ExecClickListener implements java.awt.event.ActionListener
{
    final ExecPopupMenu owner;
    
    ExecClickListener( ExecPopupMenu owner)
    {
        this.owner = owner;
    }

    public void actionPerformed( ActionEvent evt)
    {
        ExecController.onPopupAction( owner.owner );
    }
}
