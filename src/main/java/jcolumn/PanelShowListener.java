/*
 * ActionListener that shows its column owner through the static ColumnOwner.showPanel helper on
 * any action event.
 */
package jcolumn;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelShowListener implements ActionListener
{

    PanelShowListener(ColumnOwner pPANEL)
    {
        panel = pPANEL;

    }

    public void actionPerformed(ActionEvent actionevent)
    {
        ColumnOwner.showPanel(panel);
    }

    final ColumnOwner panel;
}
