/*
 * ActionListener that refreshes its column owner through the static ColumnOwner.refreshPanel
 * helper whenever any action event arrives.
 */
package jcolumn;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelRefreshListener implements ActionListener
{

    PanelRefreshListener(ColumnOwner pPANEL)
    {
        panel = pPANEL;

    }

    public void actionPerformed(ActionEvent actionevent)
    {
        ColumnOwner.refreshPanel(panel);
    }

    final ColumnOwner panel;
}
