/*
 * ActionListener that clears its column owner through the static ColumnOwner.clearPanel helper
 * whenever any action event arrives.
 */
package jcolumn;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelClearListener implements ActionListener
{

    PanelClearListener(ColumnOwner pPANEL)
    {
        panel = pPANEL;

    }

    public void actionPerformed(ActionEvent actionevent)
    {
        ColumnOwner.clearPanel(panel);
    }

    final ColumnOwner panel;
}
